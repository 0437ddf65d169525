/*
 * Static helpers for UDP messaging. They open a socket on an OS-chosen port, send a byte payload,
 * and close a socket while releasing its ports from the NetVariate registry. Callers create a
 * socket, send through it with sendMsg, then pass it to closeDatagramSocket.
 */
package com.cynotra.lannister.core.datagramSocket;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 创建UDP的帮助类，包括创建连接与撤销连接 发送消息 接收消息
 * 
 */
public class UdpUtil {
	//日志记录
	static Logger log = LoggerFactory.getLogger(UdpUtil.class);

	/**
	 *  创建新的有效获得端口，参考类{@link NetVariate#getNewPort()}
	 * @return DatagramSocket 创建好的空DatagramSocket
	 * */
	public static DatagramSocket createDatagramSocket() {
		DatagramSocket socket = null;

		try {
			// Port 0 lets the OS bind any free local port; NetVariate is not consulted here.
			socket = new DatagramSocket(0);
		} catch (SocketException e) {
			e.printStackTrace();
			log.error("创建DatagramSocket异常，异常信息为" + e.toString());
			// On failure the method calls itself again, so it returns only once some bind
			// succeeds.
			return createDatagramSocket();
		}
		return socket;
	}
	/**
	 * 创建可用的port端口，参考类{@link NetVariate#getNewPort()}
	 * @return int 端口号port
	 * */
	public static int newPortTar(){
		return NetVariate.getNewPort();
	}
	/**
	 * 发送消息给目标user
	 * @param socket 连接上的DatagramSocket
	 * @param dPackage 消息缓存包DatagramPacket
	 * @param portTar 目标user所在的端口号port
	 * @param data 消息文本包中的data文本部分转化为byte[],并拆分成byte[]
	 * @return true/false 返回是否发送成功
	 * */
	public static boolean  sendMsg(DatagramSocket socket,DatagramPacket dPackage,int portTar,byte[] data){
		if(socket==null){
			log.error("socket 为空");
			return false;
		}
		try {
			// A new packet aimed at loopback and portTar is built only when none, or one without
			// an address, is given; otherwise the packet keeps its own target and portTar is
			// ignored.
			if(dPackage==null||dPackage.getAddress()==null){
				dPackage=new DatagramPacket(data,data.length, InetAddress.getByName("127.0.0.1"),portTar);
			}
		} catch (UnknownHostException e) {
			log.error("创建UDP消息包错误");
			e.printStackTrace();
		} 
		// Replaces the packet's buffer and resets its length, so a reused packet sends all of
		// data.
		dPackage.setData(data);
		dPackage.setLength(data.length);
		try {
			socket.send(dPackage);
			return true;
		} catch (IOException e) {
			log.error("发送UDP消息包错误");
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * 关闭数据包绑定的DatagramSocket，也可直接用DatagramSocket的close();方法
	 * @param socket 被关闭的DatagramSocket
	 * @param portTar 目标user所在的端口号,参考类{@link NetVariate#removePort(int)} 
	 * */
	public static boolean closeDatagramSocket(DatagramSocket socket,int portTar){
		try{
			socket.close();
			NetVariate.removePort( socket.getPort());
			NetVariate.removePort(portTar);
			return true;
		}catch(Exception e){
			return false;
		}
	}
	

}
