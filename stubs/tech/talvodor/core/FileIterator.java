// Stand-in for kotlin.io.FileTreeWalk's iterator (renamed).
package tech.talvodor.core;

import java.io.File;
import java.util.Iterator;

public final class FileIterator implements Iterator<File> {
    private final Iterator<File> files;

    public FileIterator(FileWalk walk) {
        this.files = walk.iterator();
    }

    @Override
    public boolean hasNext() {
        return files.hasNext();
    }

    @Override
    public File next() {
        return files.next();
    }
}
