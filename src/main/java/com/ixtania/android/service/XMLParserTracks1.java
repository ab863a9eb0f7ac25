/*
 * Fetches one fixed music feed over HTTP, parses it with DOM and passes a Tracks1 object for each
 * content element to the shared TracksCollection1 instance. parse runs synchronously and sets
 * STATE_TRACKS to STILL_PARSING on entry and to PARSING_DONE in finally, whatever the outcome.
 * STATE_CONNECTION is cleared only on a failed host lookup. After getTracksState reads
 * PARSING_DONE, getConnectionState tells an unreachable host from every other result.
 */
package com.ixtania.android.service;

import android.util.Log;

import com.ixtania.android.model.Tracks1;
import com.ixtania.android.model.TracksCollection1;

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

public class XMLParserTracks1 {

	public static final int STILL_PARSING = 0;
    public static final int PARSING_DONE = 1;
    public static final int PARSING_ERROR = -2;
    public static final int NO_DATA = -3;
    
    // To create a parsing state switch
    private static int STATE_TRACKS;
    
    // Whether the feed host could be resolved
    private static boolean STATE_CONNECTION = true; 
    private static String TAG = "GB";
    
    public static void parse() {
		Log.i(TAG, "Parsing Xml");
        // Both flags are reset before any network work, so a run never reports the previous call's
        // lookup failure or completion.
        STATE_CONNECTION = true;
        STATE_TRACKS = STILL_PARSING;   
        InputStream is = null;
        try {
        	String strURL = "http://api.feedshop.example/apishop/feeds/music/1169?thumb_img=4"; 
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
				// XML forbids a bare &, so an ampersand between encoded spaces is turned into %26:
				// "x%20&%20y" becomes "x%20%26%20y". The pattern holds no regex metacharacters and
				// matches literally, and any other & is left as it is.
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
			TracksCollection1 collection = TracksCollection1.getInstance();
			Element root = doc.getDocumentElement();
			NodeList items = root.getElementsByTagName("content");
			for(int i=0; i < items.getLength(); i++) {
                    Log.i("Tag" , "Content..XMLParserTracks1......................");
					Tracks1 tracks = getContent(items.item(i));
					// Each Tracks1 goes to addTrack as soon as it is built, and nothing here
					// clears the collection, so an exception part way through leaves the earlier
					// items added.
					collection.addTrack(tracks);
			}
			Log.i("tag", "testingggggg");
        } catch (UnknownHostException e) {
        	// Only a failed host lookup clears this flag; malformed XML and other I/O errors leave
        	// it true.
        	STATE_CONNECTION = false;
        	Log.i(TAG, "Exception in getting InputStream " + e.toString());
        } catch (Exception ioe) {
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
    private static Tracks1 getContent(Node contentNode) {
        // Only direct children are visited. Whitespace text nodes among them are named "#text",
        // match no branch and are ignored.
        NodeList contentNodeList = contentNode.getChildNodes(); 
        		
        Log.i(TAG, "getContent");
        Tracks1 tracks = new Tracks1();
        for (int i=0; i<contentNodeList.getLength(); i++) {
        	Node item = contentNodeList.item(i);
        	Log.i(TAG, "Tracks1" + i);
			String name = item.getNodeName();
			// track, album and content_id are matched by exact name. image and preview are matched
			// by prefix, with the full element name as the map key, e.g. <image_100> is stored
			// under "image_100".
			if (name.equals("track")) {
				tracks.setName(item.getTextContent());
			} else if (name.equals("album")) {
				tracks.setAlbum(item.getTextContent());
			} else if (name.equals("content_id")) {
				tracks.setId(item.getTextContent());
			} else if (name.startsWith("image")) {
				tracks.getImages().put(name, item.getTextContent());
			}	else if (name.startsWith("preview"))
				tracks.getVideos().put(name, item.getTextContent());
			else if (name.startsWith("primary_artist")) {
				// Any child whose name starts with primary_artist sets the artist, so with several
				// such children the last one in document order is the last value passed to
				// setArtist.
				tracks.setArtist(item.getTextContent());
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
