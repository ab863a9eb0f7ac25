package com.ixtania.android.model;

/**
 * One track of the second music feed, which also carries the artist.
 */
public class Tracks1 extends Tracks {
}
