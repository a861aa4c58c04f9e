// Stand-in for the download library's listener, the callbacks a.a.a.Downloader reports to.
package a.a.a.b;

import java.io.File;

public abstract class b {

    /** The download started: the file's name and its total size in bytes (-1 when unknown). */
    public abstract void a(String name, int max);

    /** Bytes written so far. */
    public abstract void a(int progress);

    /** The whole file is written. */
    public abstract void a(File file);
}
