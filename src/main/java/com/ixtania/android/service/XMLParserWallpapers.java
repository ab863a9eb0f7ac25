package com.ixtania.android.service;

import android.util.Log;

import com.ixtania.android.model.Wallpapers;
import com.ixtania.android.model.WallpapersCollection;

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

/**
 * Same flow as the other feed parsers, for a photo feed, filling WallpapersCollection; its
 * progress is read through getWallpapersState.
 */
public class XMLParserWallpapers {

	public static final int STILL_PARSING = 0;
    public static final int PARSING_DONE = 1;
    public static final int PARSING_ERROR = -2;
    public static final int NO_DATA = -3;
    
    // To create a parsing state switch
    private static int STATE_WALLPAPERS;
    
    // Whether the feed host could be resolved
    private static boolean STATE_CONNECTION = true; 
    private static String TAG = "GB";
    
    public static void parse() {
		Log.i(TAG, "Parsing Xml");
        STATE_CONNECTION = true;
        STATE_WALLPAPERS = STILL_PARSING;   
        InputStream is = null;
        try {
        	String strURL = "http://api.feedshop.example/apishop/feeds/photos/1181?thumb_img=4"; 
        	URLConnection urlConn;
        	DocumentBuilderFactory dbf;
			DocumentBuilder db;
			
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
				// A bare ampersand makes the XML ill-formed; the spaced form is rewritten, e.g.
				// "x%20&%20y" to "x%20%26%20y".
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
			Element root = doc.getDocumentElement();
			NodeList items = root.getElementsByTagName("content");
			for(int i=0; i < items.getLength(); i++) {
					Wallpapers wallpapers = getContent(items.item(i));
					// Appends on every call; items collected before a failure stay in the
					// collection.
					WallpapersCollection.getInstance().addWallpaper(wallpapers);
			}
			Log.i("tag", "testingggggg");
        } catch (UnknownHostException e) {
        	// Only an unresolved host sets this false.
        	STATE_CONNECTION = false;
        	Log.i(TAG, "Exception in getting InputStream " + e.toString());
        } catch (Exception ioe) {
			Log.i(TAG, "Exception in parse xml " + ioe.toString());
        } finally {
        	// Runs on success and failure alike, so PARSING_DONE only means the run has ended.
        	STATE_WALLPAPERS = PARSING_DONE;
        	Log.i(TAG,"In finally");
        	// The feed's stream is closed on the error paths too
        	try {
        		if (is != null) is.close();
        	} catch (IOException e) {
        	}
        }
    }
  
    // Method to get the wallpapers from the xml parser
    private static Wallpapers getContent(Node contentNode) {
        NodeList contentNodeList = contentNode.getChildNodes(); 
        		
        Log.i(TAG, "getContent");
        Wallpapers wallpapers = new Wallpapers();
        for (int i=0; i<contentNodeList.getLength(); i++) {
        	Node item = contentNodeList.item(i);
        	Log.i(TAG, "Tracks" + i);
			String name = item.getNodeName();
			// Children with no matching branch, including whitespace text nodes and any preview
			// elements, are ignored.
			if (name.equals("track")) {
				wallpapers.setName(item.getTextContent());
			} else if (name.equals("album")) {
				// The album element's text is stored as the wallpaper type.
				wallpapers.setType(item.getTextContent());
			} else if (name.equals("content_id")) {
				wallpapers.setId(item.getTextContent());
			} else if (name.startsWith("image")) 
				wallpapers.getImages().put(name, item.getTextContent());
		}
    return wallpapers;
    }
    
    // Getters
    public static int getWallpapersState() { return STATE_WALLPAPERS; }
    public static boolean getConnectionState() { 
    	Log.i(TAG, "" + STATE_CONNECTION);
    	return STATE_CONNECTION; 
    }

}
