package com.fenrenix.telnet.lib.TelnetSocket;

import com.fenrenix.telnet.lib.hostaccount.HostAccount;

import java.io.File;
import java.io.FileInputStream;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

public class TelnetSSLSocket {


    /*
    * The certificate store containing trusted certificates and
    * used to store any accepted certificates for use in
    * verifying future requests for secure operations.
    */
   public static final String storeFile = "ec2200certs";
   static final String storePassword = "";
   String storePath;
   private String host;
   private int port;
   private KeyStore keystore;
   private SSLSocket sslSocket;
   
   public TelnetSSLSocket(String machine, int port) {
   		this.host = machine;
   		this.port = port;
    }

   public Socket openSSL() throws Exception{
         Socket rtnSock;
         keystore = null;
         // The trust store file sits in the user's private path and is created empty on first use.
         storePath = HostAccount.PrivateUserPath() + storeFile;
         keystore = KeyStore.getInstance(KeyStore.getDefaultType());
         //first check to see if store exists.
         File ksf = new File(storePath);
         if(!ksf.exists())
            ksf.createNewFile();
         // An empty file is not a valid keystore, so it is loaded only once it holds data;
         // otherwise an empty keystore is started in memory.
         if(ksf.length() > 0){
             // Use this store as the default trust store
             System.setProperty("javax.net.ssl.trustStore", storePath);
             System.setProperty("javax.net.ssl.trustStorePassword", storePassword);
             char psf[] = storePassword.toCharArray();
             FileInputStream storeIS = new FileInputStream (ksf);
             keystore.load(storeIS, psf);
             storeIS.close();
         }
         else{
                keystore.load(null);
             }
         // Create the SSL context and a socket factory from it
         TrustManager[] osX = new TrustManager[] {
             new OS2200X509TrustManager(keystore, storePath, storePassword)
         };
         SSLContext ssCon = SSLContext.getInstance("TLS");
         // No key manager is given, so no client certificate is offered.
         ssCon.init(null/*key manager*/, osX /*trust manager*/, null/*secure random*/);
         SocketFactory factory = ssCon.getSocketFactory();
         sslSocket = (SSLSocket)factory.createSocket(this.host, this.port);
         // Perform the SSL handshake with the server
  		 sslSocket.startHandshake();
        rtnSock = sslSocket;
        return rtnSock;
    }
}
