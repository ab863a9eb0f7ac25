/*
 * Parses an XML string to pull out a video URL, and records how parsing went in static state that
 * callers read afterwards. parse resets STATE_PARSING to STILL_PARSING and walks the code and url
 * elements in step. It then sets PARSING_DONE, PARSING_ERROR or ERROR_CONNECTING depending on the
 * outcome. getParsingState and getConnectionState expose this shared state, so they describe only
 * the latest parse, and concurrent calls overwrite each other.
 */
package com.ixtania.android.service;

import android.util.Log;

import java.io.StringReader;
import java.net.UnknownHostException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class VideoController {
     /**
      * Holds the outcome of the last parse. It can also hold ERROR_CONNECTING, which is not one of
      * the public state codes above it.
      */
     public static int STATE_PARSING = 0;
     public static final int STILL_PARSING = 0;
     public static final int PARSING_DONE = 1;
     public static final int PARSING_ERROR = -2;
     public static final int NO_DATA = -3;

     /**
      * Set to false by a connection failure and never set back to true in this class.
      */
     private static boolean STATE_CONNECTION = true;

     private static final int ERROR_CONNECTING = 10;

     private static String TAG = "Dab";

     
     /**
      * Returns the text of the last url element visited, or the initial empty string if the loop
      * finds none. If an exception interrupts the loop, it returns whatever URL was found before
      * the failure.
      */
     public static String parse(String mp3XmlStr) {
          DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
          // If the parser lacks this feature, the failure is only logged and parsing continues
          // with DOCTYPE declarations allowed.
          try {
               // Reject DOCTYPE declarations so no external entities are resolved
               dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
          } catch (ParserConfigurationException pce) {
               Log.i(TAG, "DOCTYPE feature not supported " + pce.toString());
          }
          	String videourl= "";
          STATE_PARSING = STILL_PARSING;
          try {
               DocumentBuilder db = dbFactory.newDocumentBuilder();  
               Document document= db.parse(new InputSource(new StringReader(mp3XmlStr)));
               Log.e(TAG, "document = "+ document);
               Log.e(TAG, "str = "+ mp3XmlStr);
               Log.e(TAG, "about to parse the likes rootElement");
               Element rootElement = document.getDocumentElement();

               NodeList code = rootElement.getElementsByTagName("code");

               NodeList urlList = rootElement.getElementsByTagName("url");

               Node urlNode ,codeNode;
               // The i-th url is paired with the i-th code. If there are fewer url than code
               // elements, item(i) returns null, and the resulting exception ends in
               // PARSING_ERROR. Example: two code and two url elements give the second url's text.
               for (int i = 0; i < code.getLength(); i++) {
                   Log.e("For Loop", i+"");	
                    codeNode = code.item(i);
                    urlNode = urlList.item(i);
                    String codeName = codeNode.getNodeName();
                    String urlName = urlNode.getNodeName();
                    Log.e("name1", codeNode.getNodeName());
                    if (codeName.equals("code")) {
                    
                    }
                    // Elements returned by getElementsByTagName("url") always have that name, so
                    // every pair reaches this branch.
                    if (urlName.equals("url")) {
                         Log.e("Url", urlNode.getFirstChild().getNodeValue());
                         // Each pass overwrites videourl, so only the last pair's text survives.
                         videourl = urlNode.getFirstChild().getNodeValue() ;
                                   }

                    
               }
               STATE_PARSING = PARSING_DONE;


          }
          catch (UnknownHostException uhe){
               STATE_CONNECTION = false;
               STATE_PARSING =ERROR_CONNECTING;
               Log.i(TAG, "Exception in getting InputStream "+uhe.toString());
          }
          catch (Exception ioe) {
               STATE_PARSING = PARSING_ERROR;
               Log.i(TAG, "Exception in parse xml "+ioe.toString());
          }
          finally {
               Log.i(TAG, "In finally ");
          }
          return videourl;
     }



     public static int getParsingState() {
          return STATE_PARSING;
     }

     public static boolean getConnectionState() {
          Log.i(TAG,""+STATE_CONNECTION);
          return STATE_CONNECTION;
     }
}
