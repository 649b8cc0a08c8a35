/*
 * Sends three kinds of query to one HTTP endpoint whose address, host and port come from
 * InterConfig. Each query method first probes the host with a socket connect. It then wraps its
 * fields in a param map, signs that map's JSON with an MD5 digest, and posts the param map and the
 * digest together as JSON.
 */
package com.sx.service;

import com.sx.common.HttpRequestUtil;
import com.sx.common.InterConfig;
import com.sx.common.Md5Util;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

public class HttpInterfaceService {
	/**
	 * These are read once when this class is initialised, so later changes to the configuration
	 * are not seen here.
	 */
	private static String URL = InterConfig.getUrl();
	private static String IP = InterConfig.getIp();
	private static String PORT = InterConfig.getPort();
	
	public static String rsdaglService(String serviceName,String ywName,String jgid,String ywbh,String userNo,String charset) throws Exception{
		// The probe uses the ip and port settings, but the post goes to the separate url setting.
		// If the probe fails, the caller gets the plain string below instead of a server response.
		boolean connectable = isHostConnectable(IP,Integer.parseInt(PORT));
		if (!connectable) {
			return "Connection Timeout !";
		}
		Map paraMap = new HashMap();
		paraMap.put("service_name", serviceName);
		paraMap.put("yw_name", ywName);
		Map dataMap = new HashMap();
		dataMap.put("jgid", jgid);
		dataMap.put("ywbh", ywbh);
		dataMap.put("userNo", userNo);
		paraMap.put("data", dataMap);
		Map postMap = new HashMap();
		postMap.put("param", paraMap);		
		// The digest covers only the JSON of paraMap, so the md5 entry itself is not part of what
		// is hashed.
		postMap.put("md5", Md5Util.encodeMd5(JSONObject.fromObject(paraMap).toString()));
		// The body has the shape {"param":{"service_name":..,"yw_name":..,"data":{..}},"md5":..}.
		// HashMap gives no fixed key order.
		String paramJson = JSONObject.fromObject(postMap).toString();
		return HttpRequestUtil.doPost(URL, paramJson, charset, true);
	}
	/**
	 * 近似人员身份证查询
	 * @param serviceName 接口名Id
	 * @param ywName	  业务接口名
	 * @param district	  区县,可以为visum+手机号，行政区划编码，例如四川:51
	 * @param birthday	  近似身份证--出生年月
	 * @param sex		  性别
	 * @param charset	  响应编码
	 * @return
	 * @throws Exception
	 */
	public static String similarIdNoService(String serviceName,String ywName,String district,String birthday,String sex,String charset) throws Exception{
		boolean connectable = isHostConnectable(IP,Integer.parseInt(PORT));
		if (!connectable) {
			return "Connection Timeout !";
		}
		Map paraMap = new HashMap();
		paraMap.put("service_name", serviceName);
		paraMap.put("yw_name", ywName);
		Map dataMap = new HashMap();
		dataMap.put("district", district);
		dataMap.put("birthday", birthday);
		dataMap.put("sex", sex);
		paraMap.put("data", dataMap);
		Map postMap = new HashMap();
		postMap.put("param", paraMap);		
		postMap.put("md5", Md5Util.encodeMd5(JSONObject.fromObject(paraMap).toString()));
		String paramJson = JSONObject.fromObject(postMap).toString();
		return HttpRequestUtil.doPost(URL, paramJson, charset, true);
	}
	public static String gydagService(String serviceName,String ywName,String dagid,int number,String charset) throws Exception{
		boolean connectable = isHostConnectable(IP,Integer.parseInt(PORT));
		if (!connectable) {
			return "Connection Timeout !";
		}
		Map paraMap = new HashMap();
		paraMap.put("service_name", serviceName);
		paraMap.put("yw_name", ywName);
		Map dataMap = new HashMap();
		dataMap.put("dagid", dagid);
		// The count is sent as text, so 5 becomes "5", like every other data value.
		dataMap.put("number", number +"");
		paraMap.put("data", dataMap);
		Map postMap = new HashMap();
		postMap.put("param", paraMap);		
		postMap.put("md5", Md5Util.encodeMd5(JSONObject.fromObject(paraMap).toString()));
		String paramJson = JSONObject.fromObject(postMap).toString();
		return HttpRequestUtil.doPost(URL, paramJson, charset, true);
	}
	/**
	 * 检测接口是否可连接
	 * @param host
	 * @param port
	 * @return
	 */
    public static boolean isHostConnectable(String host, int port) {
        // Returns true only if a TCP connection opens within 3000 ms. The socket serves only as a
        // probe and is closed once connected.
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port), 3000);
        } catch (IOException e) {
            return false;
        }finally {
        	try {
				if (socket.isConnected()) {
					socket.close();
				}else {
					// An unconnected socket is not closed; only the local reference is dropped.
					socket = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
        // This is reached only when the connect did not throw, after the finally block has already
        // closed the socket.
        return true;
    }
}
