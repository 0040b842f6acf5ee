// Stand-in for the Matisse media picker (com.enzo.matisse), not served on Maven Central: own code
// written from the app's calls. The picker for one file: tapping a cell returns it at once.
package com.enzo.matisse.internal.ui.activity;

public class MatisseSingleActivity extends MatisseActivity {
    @Override
    protected boolean isSingle() {
        return true;
    }
}
