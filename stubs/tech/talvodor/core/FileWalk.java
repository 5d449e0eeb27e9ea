// Stand-in for kotlin.io.FileTreeWalk (renamed): the files under a directory, children before
// their directory (bottom-up), handing on to the Kotlin standard library.
package tech.talvodor.core;

import java.io.File;
import java.util.Iterator;

import kotlin.io.FilesKt;

public final class FileWalk implements Iterable<File> {
    private final File root;

    public FileWalk(File root) {
        this.root = root;
    }

    @Override
    public Iterator<File> iterator() {
        return FilesKt.walkBottomUp(root).iterator();
    }
}
