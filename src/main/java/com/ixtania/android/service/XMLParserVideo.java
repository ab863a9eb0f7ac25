/*
 * Downloads one fixed video feed, parses it as XML with DOM and passes a Videos object for every
 * content element to the shared VideosCollection instance. parse works synchronously and signals
 * only through static fields. STATE_VIDEOS becomes STILL_PARSING on entry and PARSING_DONE in
 * finally on every path. STATE_CONNECTION goes false only when the host cannot be resolved, so
 * after getVideosState reads PARSING_DONE, getConnectionState separates that case from all others.
 */
package com.ixtania.android.service;

import android.util.Log;

import com.ixtania.android.model.Videos;
import com.ixtania.android.model.VideosCollection;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLParserVideo {

	public static final int STILL_PARSING = 0;
    public static final int PARSING_DONE = 1;
    public static final int PARSING_ERROR = -2;
    public static final int NO_DATA = -3;
    
    // To create a parsing state switch
    public static int STATE_VIDEOS;
    
    // Whether the feed host could be resolved
    private static boolean STATE_CONNECTION = true; 
    private static String TAG ="GB";
    
    public static void parse() {
		Log.i(TAG, "Parsing Xml");
        STATE_CONNECTION = true;
        STATE_VIDEOS = STILL_PARSING;   
        InputStream is = null;
        try {
        	// The feed address, including its query, is fixed in this string, so reading another
        	// feed means changing it here.
        	String strURL = "http://api.feedshop.example/apishop/feeds/videos/1190?thumb_img=4"; 
        	URLConnection urlConn;
        	DocumentBuilderFactory dbf;
			DocumentBuilder db;
			
			// openConnection does no network work itself. The request, and the
			// UnknownHostException handled below for an unresolvable name, come when
			// getInputStream is called.
			urlConn = new URL(strURL).openConnection();
			// Get the document builder
			dbf = DocumentBuilderFactory.newInstance();
			try {
				// Keep external entities out of the feed
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// Parser does not support these features
			}
			db = dbf.newDocumentBuilder();
					 				
			// Getting the Inputstream
			is = urlConn.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			while ((line = reader.readLine()) != null) {
				// A bare & makes XML ill-formed, so an ampersand between encoded spaces becomes
				// %26: "a%20&%20b" turns into "a%20%26%20b". The pattern has no regex
				// metacharacters, and any other & is left unchanged.
				line = line.replaceAll("%20&%20", "%20%26%20");
				byte[] buffer = line.getBytes();
				bos.write(buffer, 0, buffer.length);
				// readLine drops the line break: it is written back, so a tag or text across lines stays whole
				bos.write('\n');
			}
			// Parsing the data with document builder
			Document doc = db.parse(new ByteArrayInputStream(bos.toByteArray()));
			is.close();
			bos.close();
			reader.close();
			
			// Populating our collection object by getting data from parser
			VideosCollection collection = VideosCollection.getInstance();
			Element root = doc.getDocumentElement();
			NodeList items = root.getElementsByTagName("content");
			for(int i=0; i < items.getLength(); i++) {
                    Log.i("Tag" , "Content..XMLParserVideos......................");
					Videos videos = getContent(items.item(i));
					collection.addVideo(videos);
			}
			Log.i("tag", "testingggggg");
        } catch (UnknownHostException e) {
        	// Only a failed name lookup clears this flag; parse errors and other I/O failures
        	// leave it true.
        	STATE_CONNECTION = false;
        	Log.i(TAG, "Exception in getting InputStream " + e.toString());
        } catch (Exception ioe) {
			Log.i(TAG, "Exception in parse xml " + ioe.toString());
        } finally {
        	// Set on every path, so PARSING_DONE means the attempt finished, not that any video
        	// was loaded.
        	STATE_VIDEOS = PARSING_DONE;
        	Log.i(TAG,"In finally");
        	// The feed's stream is closed on the error paths too
        	try {
        		if (is != null) is.close();
        	} catch (IOException e) {
        	}
        }
    }
  
    // Method to get the videos from the xml parser
    private static Videos getContent(Node contentNode) {
        // getChildNodes gives direct children only, including whitespace text nodes named "#text",
        // which fall through every branch below.
        NodeList contentNodeList = contentNode.getChildNodes(); 
        		
        Log.i(TAG, "getContent");
        Videos videos = new Videos();
        for (int i=0; i<contentNodeList.getLength(); i++) {
        	Node item = contentNodeList.item(i);
        	Log.i(TAG, "Videos" + i);
			String name = item.getNodeName();
			// The title comes from an element named track. Children whose names start with preview
			// go into getVideos under their full element name, e.g. <preview_1> under "preview_1".
			if (name.equals("track")) {
				videos.setName(item.getTextContent());
			} else if (name.equals("album")) {
				videos.setAlbum(item.getTextContent());
			} else if (name.equals("content_id")) {
				videos.setId(item.getTextContent());
			} else if (name.startsWith("image")) 
				videos.getImages().put(name, item.getTextContent());
			else if (name.startsWith("preview")) {
				videos.getVideos().put(name, item.getTextContent());
            }
		}
    return videos;
    }
    
    // Getters
    public static int getVideosState() { return STATE_VIDEOS; }
    public static boolean getConnectionState() { 
    	Log.i(TAG, "" + STATE_CONNECTION);
    	return STATE_CONNECTION; 
    }

}
