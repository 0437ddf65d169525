package com.cynotra.lannister.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * A host service that loads lannister-core: notes with ids from GeneratorId, paged with PageJpa.
 */
@SpringBootApplication(scanBasePackages = "com.cynotra.lannister")
public class ExampleApplication {

	public static void main(String[] args) {
		SpringApplication.run(ExampleApplication.class, args);
	}
}
