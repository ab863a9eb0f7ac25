/*
 * Downloads one fixed music feed, parses it as XML with DOM, and passes a Tracks object for every
 * content element to the shared TracksCollection instance. parse does all of this synchronously on
 * the calling thread. It reports only through static fields: STATE_TRACKS is set to STILL_PARSING
 * on entry and to PARSING_DONE in finally, on success and on failure alike. STATE_CONNECTION is
 * cleared only when the host cannot be resolved. A caller that waits for getTracksState to read
 * PARSING_DONE can then use getConnectionState to tell an unreachable host from any other outcome.
 */
package com.ixtania.android.service;

import android.util.Log;

import com.ixtania.android.model.Tracks;
import com.ixtania.android.model.TracksCollection;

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

public class XMLParserTracks {

	public static final int STILL_PARSING = 0;
    public static final int PARSING_DONE = 1;
    public static final int PARSING_ERROR = -2;
    public static final int NO_DATA = -3;
    
    // To create a parsing state switch
    public static int STATE_TRACKS;
    
    // Whether the feed host could be resolved
    private static boolean STATE_CONNECTION = true; 
    private static String TAG = "GB";
    
    public static void parse() {
		Log.i(TAG, "Parsing Xml");
        STATE_CONNECTION = true;
        STATE_TRACKS = STILL_PARSING;   
        InputStream is = null;
        try {
        	String strURL = "http://api.feedshop.example/apishop/feeds/music/1209?thumb_img=4"; 
        	URLConnection urlConn;
        	DocumentBuilderFactory dbf;
			DocumentBuilder db;
			
			// openConnection only prepares the request. The network read, and the
			// UnknownHostException caught below when the name cannot be resolved, happen when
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
				// A bare & is not well-formed XML, so an ampersand between encoded spaces is
				// percent-encoded: "a%20&%20b" becomes "a%20%26%20b". The pattern has no regex
				// metacharacters, so it matches literally, and any other & passes through
				// unchanged.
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
			TracksCollection collection = TracksCollection.getInstance();
			Element root = doc.getDocumentElement();
			// getElementsByTagName matches content elements at any depth below the root, in
			// document order, not only direct children.
			NodeList items = root.getElementsByTagName("content");
			for(int i=0; i < items.getLength(); i++) {
                    Log.i("Tag" , "Content..XMLParserTracks......................");
					Tracks tracks = getContent(items.item(i));
					// Items are handed to addTrack one at a time, and nothing here clears the
					// collection first, so a failure part way through the loop leaves the earlier
					// items added.
					collection.addTrack(tracks);
			}
			Log.i("tag", "testingggggg");
        } catch (UnknownHostException e) {
        	STATE_CONNECTION = false;
        	Log.i(TAG, "Exception in getting InputStream " + e.toString());
        } catch (Exception ioe) {
			// Malformed XML, other I/O errors and runtime errors all end here and are only logged,
			// so the state fields show them the same as a successful run.
			Log.i(TAG, "Exception in parse xml " + ioe.toString());
        } finally {
        	STATE_TRACKS = PARSING_DONE;
        	Log.i(TAG,"In finally");
        	// The feed's stream is closed on the error paths too
        	try {
        		if (is != null) is.close();
        	} catch (IOException e) {
        	}
        }
    }
  
    // Method to get the tracks from the xml parser
    private static Tracks getContent(Node contentNode) {
        // getChildNodes returns only direct children, including whitespace text nodes named
        // "#text", which match none of the branches below and are skipped.
        NodeList contentNodeList = contentNode.getChildNodes(); 
        		
        Log.i(TAG, "getContent");
        Tracks tracks = new Tracks();
        for (int i=0; i<contentNodeList.getLength(); i++) {
        	Node item = contentNodeList.item(i);
        	Log.i(TAG, "Tracks" + i);
			String name = item.getNodeName();
			// track, album and content_id need exact names. Any name starting with image or
			// preview is stored under its full element name, so <image_100> becomes the key
			// "image_100".
			if (name.equals("track")) {
				tracks.setName(item.getTextContent());
			} else if (name.equals("album")) {
				tracks.setAlbum(item.getTextContent());
			} else if (name.equals("content_id")) {
				tracks.setId(item.getTextContent());
			} else if (name.startsWith("image")) 
				tracks.getImages().put(name, item.getTextContent());
			else if (name.startsWith("preview")) {
				tracks.getVideos().put(name, item.getTextContent());
            }
		}
    return tracks;
    }
    
    // Getters
    public static int getTracksState() { return STATE_TRACKS; }
    public static boolean getConnectionState() { 
    	Log.i(TAG, "" + STATE_CONNECTION);
    	return STATE_CONNECTION; 
    }

}
