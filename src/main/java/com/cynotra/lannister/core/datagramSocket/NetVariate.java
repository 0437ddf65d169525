/*
 * Hands out UDP port numbers. getNewPort asks the operating system for a free port and keeps it in
 * the shared static port field. removePort drops a number from the shared portUsed list. The
 * private helpers step port through the range 10000–20000, checking it against that list.
 */
package com.cynotra.lannister.core.datagramSocket;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DatagramSocket随机port的取值
 * 
 */
public class NetVariate {
	// 日志记录
	static Logger log = LoggerFactory.getLogger(NetVariate.class);
	public static int port = 10000;
	public static List<Integer> portUsed = new ArrayList<Integer>();// 已被占用的端口

	/**
	 * 获取可用的port端口
	 * 
	 * @return port 可用的端口号
	 * */
	public static synchronized int getNewPort() {
		try {
			// Binding to port 0 lets the operating system choose an unused port; the socket is
			// closed at once, so the number is only known to be free at that moment.
			DatagramSocket socket = new DatagramSocket(0);
			port = socket.getLocalPort();
			socket.close();
		} catch (SocketException e) {
			e.printStackTrace();
			log.error("创建DatagramSocket异常，异常信息为" + e.toString());
		}
		// If binding fails, the last stored value is returned, which is 10000 before any call has
		// succeeded.
		return port;
	}

	/**
	 * 删除已被占用的port端口,某个portUsed列表中的值
	 * */
	public static void removePort(int portNumber) {
		// Integer.valueOf selects remove(Object), so the matching value is deleted rather than the
		// element at that index.
		portUsed.remove(Integer.valueOf(portNumber));
	}

	/**
	 * 某个port是否被占用
	 * 
	 * @return port int
	 * */
	@Deprecated
	private static int isUsed() {
		if (portUsed.contains(port)) {
			portChange();
			return isUsed();
		}
		portUsed.add(port);
		Socket sck = null;
		try {
			sck = new Socket("127.0.0.1", port);
			sck.close();
			return port;
		} catch (UnknownHostException e) {
			e.printStackTrace();
			portChange();
			return isUsed();
		} catch (IOException e) {
			e.printStackTrace();
			portChange();
			return isUsed();
		}
	}

	/**
	 * 随机port的范围在10000-20000
	 * */
	private static void portChange() {
		// Moves port only while fewer than 10000 numbers are recorded, and wraps at the top of the
		// range: 19999 becomes 20000, and 20000 becomes 10000.
		if (portUsed.size() < 10000) {
			if (port < 20000) {
				port++;
			} else {
				port = 10000;
			}
		}
	}
}
