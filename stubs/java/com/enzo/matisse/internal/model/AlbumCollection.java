// Stand-in for the Matisse media picker (com.enzo.matisse), not served on Maven Central: own code
// written from the app's calls. The picker's album list state: the position of the chosen album.
package com.enzo.matisse.internal.model;

public class AlbumCollection {
    /** Position of the chosen album in the album list. */
    public int currentSelection;
}
