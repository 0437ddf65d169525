/*
 * Spring component that turns a CustomRestException into a localized message. It looks up the
 * exception's key, or its code's reason phrase when the key is empty, in the injected
 * MessageSource for the current locale, and returns fallback text when no message is found.
 */
package com.cynotra.lannister.core.internationalization;

import com.cynotra.lannister.exception.customRestException.CustomRestException;

import java.util.Locale;

import javax.annotation.Resource;

import org.springframework.context.MessageSource;
import org.springframework.context.NoSuchMessageException;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class MessageResolve {

    @Resource
    private MessageSource messageSource;

    public String resolve(CustomRestException ex) {
        Locale locale = LocaleContextHolder.getLocaleContext().getLocale();
        String message = "";

        try {
            String key = ex.getKey();
            if(StringUtils.isEmpty(ex.getKey())){
               key =  ex.getCode().getReasonPhrase();
            }
            // ex.getArgs() fill the placeholders of the resolved message.
            message = messageSource.getMessage(key, ex.getArgs(), locale);
        } catch (NoSuchMessageException e) {
            // The fallback quotes getKey() even when the reason phrase was the key looked up.
            message = "message for exception key: " + ex.getKey() + " not found!";
        }
        return message;
    }
}
