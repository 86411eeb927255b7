/*
 * Holds the debug flag and picks the server port on first use. It caches the port in port, where
 * -1 means not yet chosen, and later calls return the cached value.
 */
package com.baidu.education.push.sdk;

public final class ServerPort {
	public static boolean debug = true;
	
	private static int port = -1;
	
	public static int getPort(){
		if(port<0){
			switch((int)(System.currentTimeMillis()%4)){
			case 0:
				port = 8000;
				break;
			case 1:
				port = 8001;
				break;
			case 2:
				port = 8002;
				break;
			case 3:
				port = 8003;
				break;
			default:
				port = 8000;
				break;
			}
			
			port = 8000;
		}
		
		return port;
	}
}
