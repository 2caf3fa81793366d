import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

/**
 * Stand-in for the outside JSR-75 helper library: lists storage roots, folders and files as
 * '|'-terminated names, through the phone's Connector and FileConnection.
 */
public class Lib_jsr75i
{
    public static String get_roots()
    {
        final StringBuffer list = new StringBuffer();
        final Enumeration roots = FileSystemRegistry.listRoots();
        while (roots.hasMoreElements()) {
            list.append((String) roots.nextElement()).append('|');
        }
        return list.toString();
    }

    public static String get_dirs(final String path)
    {
        return list(path, true);
    }

    public static String get_files(final String path)
    {
        return list(path, false);
    }

    /**
     * Names in path whose trailing '/' (a folder) matches dirs, in the order the file system
     * lists them. A path that can't be listed, such as "/", gives "".
     */
    private static String list(final String path, final boolean dirs)
    {
        final StringBuffer list = new StringBuffer();
        try {
            final FileConnection folder = (FileConnection) Connector.open("file://" + path, Connector.READ);
            try {
                final Enumeration names = folder.list();
                while (names.hasMoreElements()) {
                    final String name = (String) names.nextElement();
                    if (name.endsWith("/") == dirs) {
                        list.append(name).append('|');
                    }
                }
            }
            finally {
                folder.close();
            }
        }
        catch (Exception ex) {
            return "";
        }
        return list.toString();
    }
}
