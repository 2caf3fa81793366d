/*
 * Runs a full-screen desktop and file browser on a game canvas, with all of its state held in
 * static fields. initialize parses the storage roots, loads the images and shows a splash, then
 * enters desktop. desktop and cursor form the pointer loop: the game-action keys move a cursor,
 * hovering highlights items, and select opens a window, a panel or the list of roots. Choosing a
 * root leads to listFolder, which parses folder and file names into entries and hands off to
 * filesScreen for scrolling, entering folders, going up and viewing png images in playimage.
 * Screens change by calling one another directly, and every input test reads keyHeld, which only
 * keyPressed and keyReleased write.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Every method works on static fields through the class name; the one instance in gameCanvas is
 * used only for getGameAction, repaint and serviceRepaints.
 */
public class FileBrowserCanvas extends GameCanvas implements Runnable
{
    public static Random rng;
    /**
     * Buffer that paint copies to the screen; screens draw through graphics and then call repaint
     * and serviceRepaints to show the frame.
     */
    public static Image image;
    /**
     * Dereferenced by every screen for key mapping and repainting, so it must be set before run
     * starts.
     */
    public static FileBrowserCanvas gameCanvas;
    /**
     * Target of every drawing call; initialize also reads its font height for rowHeight, so it
     * must be non-null before run.
     */
    public static Graphics graphics;
    /**
     * Last key pressed. Screen loops read it once per pass and reset it to 0, so each press is
     * seen once.
     */
    public static volatile int keyCode;
    /**
     * Key currently down, or 0 after a release. Input tests map it through getGameAction, treating
     * 0 as no action, and the busy-wait loops spin on it, which is why it is volatile.
     */
    public static volatile int keyHeld;
    /**
     * Only counters[0] is used, as the index of initialize's fill loops.
     */
    public static int counters[];

    public static String pathChar;
    /**
     * 1-based screen row of the highlight in both the roots list and the file list.
     */
    public static int row;
    /**
     * 1-based index into entries of the highlighted item; in the file list it equals row plus
     * scroll.
     */
    public static int entry;
    /**
     * Raw text from get_files; listFolder consumes it name by name until it is empty.
     */
    public static String fileList;
    public static String dirList;
    /**
     * Parsed folder names from the last listing, filled from index 0.
     */
    public static String dirs[];
    public static String files[];
    /**
     * One past the folder count after listFolder; 1-based entries below it are folders.
     */
    public static int nextDir;
    /**
     * Folders first, then files, in display order; this is the array the list draws and the viewer
     * opens from.
     */
    public static String entries[];
    public static String roots[];
    /**
     * Folder currently listed; file names are appended to it directly to open them.
     */
    public static String path;
    public static Image picture;
    public static String format;
    /**
     * Position of the next '|' while splitting roots, folders or files.
     */
    public static int barIndex;
    public static int nextFile;
    /**
     * Y of the next row while drawing a list. Each list loop advances it by rowHeight, then it is
     * reset to 2*rowHeight for the next pass.
     */
    public static int rowY;
    /**
     * nextDir plus nextFile, which is the entry total plus 2.
     */
    public static int listBound;
    public static int nameLength;
    public static int l;

    /**
     * Pan offset of the picture shown by playimage; both offsets start at 0 for each file.
     */
    public static int pictureX;
    public static Image img[];
    public static int i;
    public static int pictureY;
    /**
     * Number of entries scrolled off the top of the file list.
     */
    public static int scroll;
    /**
     * Top of the highlight bar, recomputed each pass from row.
     */
    public static int highlightY;
    /**
     * Cut index that parentFolder moves back while trimming path.
     */
    public static int n;
    public static int overlay;
    public static String rootList;
    /**
     * One past the number of roots after initialize parses them.
     */
    public static int nextRoot;
    /**
     * Font height, used as the spacing between list rows.
     */
    public static int rowHeight;
    /**
     * Cursor step in pixels. It grows while a direction is held, is capped at 10, and drops back
     * to 1 when no action is held.
     */
    public static int speed;
    /**
     * Write index used when appending files after the folders in entries.
     */
    public static int slot;
    /**
     * Pointer position; cursor keeps x in 0..235 and y in 0..315.
     */
    public static int x;
    public static int y;

    public FileBrowserCanvas()
    {
        // Passing false keeps key events flowing to keyPressed and keyReleased, which are the only
        // source of input here.
        super(false);
        // Takes the whole display; the fixed coordinates used below reach 240 by 320.
        this.setFullScreenMode(true);
    }

    public void paint(final Graphics g)
    {
        // Anchor 20 is TOP|LEFT, so the buffer is placed at the screen's top-left corner.
        g.drawImage(FileBrowserCanvas.image, 0, 0, 20);
    }

    public void run()
    {
        try
        {
            // initialize returns only if desktop does. An exception thrown anywhere along the
            // chain of screens ends up here and is only printed.
            initialize();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void keyPressed(final int keyCode) {
        // keyCode keeps the press for loops that consume it once, while keyHeld follows the key
        // for as long as it is down.
        FileBrowserCanvas.keyCode = keyCode;
        FileBrowserCanvas.keyHeld = keyCode;
    }

    public void keyReleased(final int n) {
        // Any release clears keyHeld, even while another key is still down.
        FileBrowserCanvas.keyHeld = 0;
    }


    /**
     * Taskbar loop entered from desktop. It spins until select is held, then opens the panel and
     * draws a new desktop frame. It returns only after it consumes a keyCode of 48.
     */
    public static void startButton() throws Exception {
    int lastKey;
    do {
        // Game action 8 is FIRE, which serves as select throughout.
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8 != false) {

            FileBrowserCanvas.overlay = 2;
            // waits until no key is held, so the panel does not act on this press
            while (FileBrowserCanvas.keyHeld != 0) {
            }
            desktop();
        }
        // Reading and clearing keyCode in one step consumes one press, so a single '0' press ends
        // this loop once.
        lastKey = FileBrowserCanvas.keyCode;
        FileBrowserCanvas.keyCode = 0;
    } while (lastKey != 48);
}
/**
 * overlay picks what is drawn over the desktop: 0 draws nothing extra, 1 the window from img[4], and 2
 * the panel from img[8].
 */
public static void desktop() throws Exception {
    // Each frame starts from img[2] at the origin, so the previous frame is covered. The taskbar
    // strip img[0] and the two labelled icons are drawn next.
    FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[2], 0, 0, 20);
    FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[0], 0, 290, 20);
    FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[7], 0, 0, 20);
    FileBrowserCanvas.graphics.drawString("Kompyuterim", 0, 50, 20);
    FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[6], 0, 70, 20);
    FileBrowserCanvas.graphics.drawString("Panel", 0, 120, 20);
    // With no overlay open, a cursor over the first icon (x and y in 1..47) shows a tooltip box 12
    // px right of and 19 px below the cursor, sized to the label's width and the font height.
    if (((FileBrowserCanvas.overlay == 0) & (FileBrowserCanvas.x > 0) & (FileBrowserCanvas.x < 48) & (FileBrowserCanvas.y > 0) & (FileBrowserCanvas.y < 48))) {
        FileBrowserCanvas.graphics.setColor(255, 255, 255);
        FileBrowserCanvas.graphics.fillRect(12 + FileBrowserCanvas.x, 19 + FileBrowserCanvas.y, FileBrowserCanvas.graphics.getFont().stringWidth("Kompyuterim"), FileBrowserCanvas.graphics.getFont().getHeight());
        FileBrowserCanvas.graphics.setColor(0, 0, 0);
        FileBrowserCanvas.graphics.drawRect(12 + FileBrowserCanvas.x, 19 + FileBrowserCanvas.y, FileBrowserCanvas.graphics.getFont().stringWidth("Kompyuterim"), FileBrowserCanvas.graphics.getFont().getHeight());
        FileBrowserCanvas.graphics.drawString("Kompyuterim", 12 + FileBrowserCanvas.x, 19 + FileBrowserCanvas.y, 20);
    }
  // Same tooltip for the second icon, with y in 71..119.
  if (((FileBrowserCanvas.overlay == 0) & (FileBrowserCanvas.x > 0) & (FileBrowserCanvas.x < 48) & (FileBrowserCanvas.y > 70) & (FileBrowserCanvas.y < 120))) {
      FileBrowserCanvas.graphics.setColor(255, 255, 255);
        FileBrowserCanvas.graphics.fillRect(12 + FileBrowserCanvas.x, 19 + FileBrowserCanvas.y, FileBrowserCanvas.graphics.getFont().stringWidth("Bosh panel"), FileBrowserCanvas.graphics.getFont().getHeight());
        FileBrowserCanvas.graphics.setColor(0, 0, 0);
        FileBrowserCanvas.graphics.drawRect(12 + FileBrowserCanvas.x, 19 + FileBrowserCanvas.y, FileBrowserCanvas.graphics.getFont().stringWidth("Bosh panel"), FileBrowserCanvas.graphics.getFont().getHeight());
        FileBrowserCanvas.graphics.drawString("Bosh panel", 12 + FileBrowserCanvas.x, 19 + FileBrowserCanvas.y, 20);
    }
        // Select over the taskbar area (x 0..94, y 290..320) enters startButton, which waits for
        // select to set overlay to 2.
        if (((FileBrowserCanvas.x > 0) & (FileBrowserCanvas.x < 94) & (FileBrowserCanvas.y > 290) & (FileBrowserCanvas.y < 320)) & ((((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8))) {
            startButton();
        }
        // The panel is drawn after the icons so it covers them. Its hover highlights are then
        // drawn before its labels, so the text stays on top.
        if ((FileBrowserCanvas.overlay == 2) != false) {
            FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[8], 0, 0, 20);
            // Select on the first panel row (x 5..229, y 91..109) closes the panel by setting
            // overlay back to 0.
            if (((FileBrowserCanvas.x > 4) & (FileBrowserCanvas.x < 230) & (FileBrowserCanvas.y > 90) & (FileBrowserCanvas.y < 110)) & ((((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8))) {
                FileBrowserCanvas.overlay = 0;
            }
            if (((FileBrowserCanvas.x > 4) & (FileBrowserCanvas.x < 230) & (FileBrowserCanvas.y > 90) & (FileBrowserCanvas.y < 110))) {
                FileBrowserCanvas.graphics.setColor(255, 255, 210);
                FileBrowserCanvas.graphics.fillRect(4, 90, 230, 22);
                FileBrowserCanvas.graphics.setColor(255, 255, 100);
                FileBrowserCanvas.graphics.drawRect(4, 90, 230, 22);
            }
            if (((FileBrowserCanvas.x > 4) & (FileBrowserCanvas.x < 230) & (FileBrowserCanvas.y > 115) & (FileBrowserCanvas.y < 138))) {
                FileBrowserCanvas.graphics.setColor(255, 255, 210);
                FileBrowserCanvas.graphics.fillRect(4, 115, 230, 22);
                FileBrowserCanvas.graphics.setColor(255, 255, 100);
                FileBrowserCanvas.graphics.drawRect(4, 115, 230, 22);
            }
            // Labels are drawn in black after the highlights; img[10] and img[9] serve as the row
            // icons.
            FileBrowserCanvas.graphics.setColor(0, 0, 0);
            FileBrowserCanvas.graphics.drawString("Admin", 64, 6, 20);
            FileBrowserCanvas.graphics.drawString("Dastur haqida", 4, 66, 20);
            FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[10], 4, 90, 20);
            FileBrowserCanvas.graphics.drawString("Desktop", 28, 90, 20);
            FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[9], 4, 115, 20);
            FileBrowserCanvas.graphics.drawString("O'yinim", 28, 115, 20);
            FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[9], 4, 140, 20);
            FileBrowserCanvas.graphics.drawString("Dasturim", 28, 140, 20);
        }
        // While the pointer is over the taskbar area, img[1] is drawn over img[0] as its hover
        // state.
        if (((FileBrowserCanvas.x > 0) & (FileBrowserCanvas.x < 94) & (FileBrowserCanvas.y > 290) & (FileBrowserCanvas.y < 320))) {
            FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[1], 0, 290, 20);
        }
        // Select on the first icon opens the window (overlay 1), which is drawn below in this same
        // frame.
        if (((FileBrowserCanvas.overlay == 0) & (FileBrowserCanvas.x > 0) & (FileBrowserCanvas.x < 48) & (FileBrowserCanvas.y > 0) & (FileBrowserCanvas.y < 48)) & ((((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8))) {
            FileBrowserCanvas.overlay = 1;
             }
        if ((FileBrowserCanvas.overlay == 1) != false) {
            FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[4], 0, 0, 20);
            // The first window row covers x 6..229 and y 51..79; select there leads into the roots
            // list.
            if (((FileBrowserCanvas.x > 5) & (FileBrowserCanvas.x < 230) & (FileBrowserCanvas.y > 50) & (FileBrowserCanvas.y < 80)) & ((((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8))) {
                // spins until the select key is held again; only left through rootsScreen()
                while (true) {
                    if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8 != false) {
                        rootsScreen();
                    }
                }
            }
            // Hover highlight for the first window row; it uses the same bounds as the select test
            // above.
            if (((FileBrowserCanvas.x > 5) & (FileBrowserCanvas.x < 230) & (FileBrowserCanvas.y > 50) & (FileBrowserCanvas.y < 80))) {
                FileBrowserCanvas.graphics.setColor(255, 255, 210);
                FileBrowserCanvas.graphics.fillRect(5, 50, 230, 30);
                FileBrowserCanvas.graphics.setColor(255, 255, 100);
                FileBrowserCanvas.graphics.drawRect(5, 50, 230, 30);
            }
            // The second row (y 101..149) is only highlighted; no select action is tied to it.
            if (((FileBrowserCanvas.x > 5) & (FileBrowserCanvas.x < 230) & (FileBrowserCanvas.y > 100) & (FileBrowserCanvas.y < 150))) {
                FileBrowserCanvas.graphics.setColor(255, 255, 210);
                FileBrowserCanvas.graphics.fillRect(5, 100, 230, 50);
                FileBrowserCanvas.graphics.setColor(255, 255, 100);
                FileBrowserCanvas.graphics.drawRect(5, 100, 230, 50);
            }
            FileBrowserCanvas.graphics.setColor(0, 0, 0);
            FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[5], 5, 50, 20);
            FileBrowserCanvas.graphics.drawString("Fayl Manager", 60, 50, 20);
            FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[6], 5, 100, 20);
            FileBrowserCanvas.graphics.drawString("Bosh panel", 60, 100, 20);
            // Select in the top-right box (x 211..232, y 1..19) closes the window.
            if (((FileBrowserCanvas.x > 210) & (FileBrowserCanvas.x < 233) & (FileBrowserCanvas.y > 0) & (FileBrowserCanvas.y < 20)) & ((((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8))) {
                FileBrowserCanvas.overlay = 0;
            }
        }
        // cursor draws the pointer over everything, shows the frame and calls desktop again, so
        // these two methods form the desktop's frame loop.
        cursor();
    }

/**
 * Draws the pointer, applies any held movement, clamps the position, shows the frame with a 50 ms
 * pause, and then calls desktop for the next frame.
 */
public static void cursor() throws Exception {
    FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[3], FileBrowserCanvas.x, FileBrowserCanvas.y, 20);
    // Game actions 1, 6, 5 and 2 are UP, DOWN, RIGHT and LEFT. Each move uses the current speed
    // and then adds 2, so a held key gives steps of 1, 3, 5, 7, 9 and then 10 every frame after
    // the cap.
    if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 1 != false) {
        FileBrowserCanvas.y -= FileBrowserCanvas.speed;
        FileBrowserCanvas.speed += 2;
    }
    if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 6 != false) {
        FileBrowserCanvas.y += FileBrowserCanvas.speed;
        FileBrowserCanvas.speed += 2;
    }
    if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 5 != false) {
        FileBrowserCanvas.x += FileBrowserCanvas.speed;
        FileBrowserCanvas.speed += 2;
    }
    if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 2 != false) {
        FileBrowserCanvas.x -= FileBrowserCanvas.speed;
        FileBrowserCanvas.speed += 2;
    }
    // No key, or a key with no game action (getGameAction gives 0), resets speed to 1.
    if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 0 != false) {
        FileBrowserCanvas.speed = 1;
    }
    if (FileBrowserCanvas.speed > 10 != false) {
        FileBrowserCanvas.speed = 10;
    }
    // Clamping after the move keeps the pointer in range; for example, a step of 10 from x 230
    // ends at 235.
    if (FileBrowserCanvas.x > 235 != false) {
        FileBrowserCanvas.x = 235;
    }
    if (FileBrowserCanvas.x < 0 != false) {
        FileBrowserCanvas.x = 0;
    }
    if (FileBrowserCanvas.y > 315 != false) {
        FileBrowserCanvas.y = 315;
    }
    if (FileBrowserCanvas.y < 0 != false) {
        FileBrowserCanvas.y = 0;
    }
    FileBrowserCanvas.graphics.setColor(0, 0, 0);
    // The pointer's coordinates are printed at (50, 0) on every frame.
    FileBrowserCanvas.graphics.drawString(FileBrowserCanvas.x + ":" + FileBrowserCanvas.y, 50, 0, 20);
    // serviceRepaints makes paint run before the pause, so the frame is on screen before input is
    // read again.
    FileBrowserCanvas.gameCanvas.repaint();
    FileBrowserCanvas.gameCanvas.serviceRepaints();
    Thread.sleep(50L);

    desktop();
}

    /**
     * Spins until select is held, then opens the highlighted root as a folder.
     */
    public static void rootsSelect()throws Exception {
    while (true) {
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8 != false) {
            // The path starts as "/" plus the selected root. row is 1-based, hence the -1.
            FileBrowserCanvas.path = "/" + FileBrowserCanvas.roots[FileBrowserCanvas.row - 1];
            // row restarts at 1 so the folder list opens on its first row.
            FileBrowserCanvas.row = 1;
            listFolder();
        }
    }
}
/**
 * Called from rootsScreen while UP is held. The key is usually still down, so the loop calls
 * rootsScreen at once.
 */
public static void rootsUp() throws Exception {
    // rootsScreen redraws the list once up is released; the loop ends only while the '0' key (48)
    // is held.
    FileBrowserCanvas.row--;
    do {

            if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 1 != false) {
                rootsScreen();
            }

    } while (FileBrowserCanvas.keyHeld != 48);
}
/**
 * Mirror of rootsUp for DOWN. The wrap past the last root happens in rootsScreen, not here.
 */
public static void rootsDown()throws Exception {
    FileBrowserCanvas.row++;
    do {
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 6 != false) {
            rootsScreen();
        }
    } while (FileBrowserCanvas.keyHeld != 48);
}
/**
 * Roots list loop. Each pass draws the window and the highlight bar, handles UP, DOWN and select,
 * clamps row, recomputes highlightY and lists every root with a folder icon.
 */
public static void rootsScreen() throws Exception {
    int lastKey;
    // waits until no key is held, so one press makes one step
    while (FileBrowserCanvas.keyHeld != 0) {
    }
    do {
        FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[4], 0, 0, 20);
        FileBrowserCanvas.graphics.setColor(255, 255, 210);
        FileBrowserCanvas.graphics.fillRect(5, FileBrowserCanvas.highlightY, 230, FileBrowserCanvas.rowHeight);
        FileBrowserCanvas.graphics.setColor(255, 255, 100);
        FileBrowserCanvas.graphics.drawRect(5, FileBrowserCanvas.highlightY, 230, FileBrowserCanvas.rowHeight);
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 1 != false) {
            rootsUp();
        }
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 6 != false) {
            rootsDown();
        }
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8 != false) {
            rootsSelect();
        }
        // nextRoot ends one past the root count, so moving below the last root wraps to the first.
        if (FileBrowserCanvas.row > FileBrowserCanvas.nextRoot - 1 != false) {
            FileBrowserCanvas.row = 1;
        }
        // Moving up from the first root gives row 0, which is clamped to 1 rather than wrapped.
        if (FileBrowserCanvas.row < 1 != false) {
            FileBrowserCanvas.row = 1;
        }
        // Same row geometry as the file list: row is drawn at rowHeight*(row+1).
        FileBrowserCanvas.highlightY = FileBrowserCanvas.rowHeight + FileBrowserCanvas.rowHeight * FileBrowserCanvas.row;
        FileBrowserCanvas.graphics.setColor(0, 0, 0);
        // Root i is drawn at rowY; rowY starts each pass at 2*rowHeight, so the root lands at
        // rowHeight*(i+1), where highlightY also points for row i.
        for (FileBrowserCanvas.i = 1; FileBrowserCanvas.nextRoot - 1 >= FileBrowserCanvas.i; ++FileBrowserCanvas.i) {
            FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[9], 0, FileBrowserCanvas.rowY, 20);
            FileBrowserCanvas.graphics.drawString("diskxotira(" + FileBrowserCanvas.roots[FileBrowserCanvas.i - 1] + ')', 22, FileBrowserCanvas.rowY, 20);
            FileBrowserCanvas.rowY += FileBrowserCanvas.rowHeight;
      }
        // Resetting rowY here prepares it for the next pass.
        FileBrowserCanvas.rowY = FileBrowserCanvas.rowHeight + FileBrowserCanvas.rowHeight;


        // The highlighted root's name is printed at the top as a header.
        FileBrowserCanvas.graphics.drawString(FileBrowserCanvas.roots[FileBrowserCanvas.row - 1], 5, 5, 20);
        FileBrowserCanvas.gameCanvas.repaint();
        FileBrowserCanvas.gameCanvas.serviceRepaints();
        Thread.sleep(50L);
        lastKey = FileBrowserCanvas.keyCode;
        FileBrowserCanvas.keyCode = 0;
    } while (lastKey != 48);
}

/**
 * Lists the folder at path. It splits the file and folder texts into files and dirs, merges them
 * into entries with folders first, and opens filesScreen with slot reset to 1.
 */
public static void listFolder() throws Exception {
    FileBrowserCanvas.fileList = Lib_jsr75i.get_files(FileBrowserCanvas.path);
    FileBrowserCanvas.dirList = Lib_jsr75i.get_dirs(FileBrowserCanvas.path);
    // Both counters restart at 1, so a new listing overwrites the arrays from the start. Slots
    // past the new counts keep older names, but they lie beyond listBound-2 and are never shown.
    FileBrowserCanvas.nextFile = 1;
    FileBrowserCanvas.nextDir = 1;
    // both lists arrive as '|'-terminated names
    while (FileBrowserCanvas.fileList.length() != 0) {
        // Each name must end in '|'. If none is left, indexOf gives -1 and substring throws, and
        // the exception reaches run.
        FileBrowserCanvas.barIndex = FileBrowserCanvas.fileList.indexOf('|');
        FileBrowserCanvas.files[FileBrowserCanvas.nextFile - 1] = FileBrowserCanvas.fileList.substring(0, FileBrowserCanvas.barIndex);
        // Dropping the name and its '|' shortens the text on every pass, so the loop ends when the
        // text is empty. An empty listing skips the loop and leaves nextFile at 1.
        FileBrowserCanvas.fileList = FileBrowserCanvas.fileList.substring(FileBrowserCanvas.barIndex + 1, FileBrowserCanvas.fileList.length());
        ++FileBrowserCanvas.nextFile;
    }
    while (FileBrowserCanvas.dirList.length() != 0) {
        FileBrowserCanvas.barIndex = FileBrowserCanvas.dirList.indexOf('|');
        FileBrowserCanvas.dirs[FileBrowserCanvas.nextDir - 1] = FileBrowserCanvas.dirList.substring(0, FileBrowserCanvas.barIndex);
        FileBrowserCanvas.dirList = FileBrowserCanvas.dirList.substring(FileBrowserCanvas.barIndex + 1, FileBrowserCanvas.dirList.length());
        ++FileBrowserCanvas.nextDir;
    }
    // nextDir and nextFile each end one past their count, so listBound is the entry total plus 2
    // and listBound-2 is used everywhere as the total. For example, 3 folders and 2 files give
    // nextDir=4, nextFile=3, listBound=7 and listBound-2=5.
    FileBrowserCanvas.listBound = FileBrowserCanvas.nextDir + FileBrowserCanvas.nextFile;
    // With no folders nextDir is 1, so this copies only dirs[0], and the file loop then overwrites
    // it.
    for (FileBrowserCanvas.i = 1; FileBrowserCanvas.nextDir >= FileBrowserCanvas.i; ++FileBrowserCanvas.i) {
        FileBrowserCanvas.entries[FileBrowserCanvas.i - 1] = FileBrowserCanvas.dirs[FileBrowserCanvas.i - 1];
    }
    // Starting files at nextDir-1 overwrites the one extra slot the folder loop copied, so folders
    // fill entries[0..nextDir-2] and files follow with no gap; a row i (1-based) below nextDir is a
    // folder.
    FileBrowserCanvas.slot = FileBrowserCanvas.nextDir;
    // Copies nextFile slots, one more than the file count, so one extra slot is written at index
    // listBound-2. That slot lies beyond the last entry that filesScreen allows.
    for (FileBrowserCanvas.i = 1; FileBrowserCanvas.nextFile >= FileBrowserCanvas.i; ++FileBrowserCanvas.i) {
        FileBrowserCanvas.entries[FileBrowserCanvas.slot - 1] = FileBrowserCanvas.files[FileBrowserCanvas.i - 1];
        ++FileBrowserCanvas.slot;
    }
    FileBrowserCanvas.slot = 1;
    filesScreen();
}

/**
 * Shows the highlighted file as an image that the arrow keys pan one pixel per frame. Select
 * leaves the view, and a further select returns to filesScreen.
 */
public static void playimage() throws Exception {
    int heldKey;
    // waits until the select key is released
    do {
        heldKey = FileBrowserCanvas.keyHeld;
    } while (((heldKey != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(heldKey) : 0) == 8);
    // The full name is path followed by entries[entry-1], with nothing added between them.
    FileBrowserCanvas.picture = Lib_imloadjsr75.loadimage(FileBrowserCanvas.path + FileBrowserCanvas.entries[FileBrowserCanvas.entry - 1]);
    FileBrowserCanvas.pictureX = 0;
    FileBrowserCanvas.pictureY = 0;
    do {
        FileBrowserCanvas.graphics.setColor(0, 0, 0);
        // Clearing the 240 by 320 area to black each frame erases the image at its previous
        // offset.
        FileBrowserCanvas.graphics.fillRect(0, 0, 240, 320);
        FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.picture, FileBrowserCanvas.pictureX, FileBrowserCanvas.pictureY, 20);
        // UP lowers pictureY, so the image moves up. The offsets have no bounds, so the image can
        // be moved fully off screen.
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 1 != false) {
            --FileBrowserCanvas.pictureY;
        }
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 6 != false) {
            ++FileBrowserCanvas.pictureY;
        }
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 5 != false) {
            ++FileBrowserCanvas.pictureX;
        }
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 2 != false) {
            --FileBrowserCanvas.pictureX;
        }
        // Select leaves the loop before this frame is shown.
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8 != false) {
            break;
        }
        FileBrowserCanvas.gameCanvas.repaint();
        FileBrowserCanvas.gameCanvas.serviceRepaints();
        Thread.sleep(50L);
    } while (true);
    // The first loop exited with select still down, so this call into filesScreen happens at once,
    // and filesScreen waits for the release.
    while (true) {
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8 != false) {
            filesScreen();
        }
    }
}

    /**
     * Called from filesScreen while LEFT is held. It trims path to its parent and relists it; at
     * "/" it returns to the desktop instead. For example, "/a/b/" becomes "/a/", then "/", and a
     * further LEFT goes to the desktop.
     */
    public static void parentFolder() throws Exception {
        do {
            if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 2 != false) {
                // n starts at the last index. Each pass cuts path at n, dropping its last
                // character, and checks the character now at the end.
                FileBrowserCanvas.n = FileBrowserCanvas.path.length() - 1;
                FileBrowserCanvas.scroll = 0;
                // scroll and entry reset together with row below, so the parent list opens on its
                // first item.
                FileBrowserCanvas.entry = 1;
                // strips characters from the end of the path up to the previous '/'
                do {
                    // Once path is "/" there is nothing left to trim, so control goes back to the
                    // desktop.
                    if (FileBrowserCanvas.path.compareTo("/") == 0) {
                        desktop();
                    }
                    FileBrowserCanvas.pathChar = FileBrowserCanvas.path.substring(FileBrowserCanvas.n - 1, FileBrowserCanvas.n);
                    FileBrowserCanvas.path = FileBrowserCanvas.path.substring(0, FileBrowserCanvas.n);
                    --FileBrowserCanvas.n;
                } while (FileBrowserCanvas.pathChar.compareTo("/") != 0);
                FileBrowserCanvas.row = 1;
                listFolder();
            }
        } while (FileBrowserCanvas.keyHeld != 48);
    }

/**
 * Called from filesScreen on select over a folder row. When select is held, it appends the
 * folder's name to path and relists.
 */
public static void openFolder() throws Exception {
    do {
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8 != false) {
            // Folders fill entries[0..nextDir-2] in the same order as dirs, so dirs[entry-1] is
            // the highlighted folder.
            FileBrowserCanvas.path = FileBrowserCanvas.path + FileBrowserCanvas.dirs[FileBrowserCanvas.entry - 1];
            FileBrowserCanvas.nameLength = FileBrowserCanvas.dirs[FileBrowserCanvas.row - 1].length();
            // Resetting row, entry and scroll together keeps entry equal to row plus scroll at the
            // first item of the new list.
            FileBrowserCanvas.row = 1;
            FileBrowserCanvas.entry = 1;
            FileBrowserCanvas.scroll = 0;
            listFolder();
        }
    } while (FileBrowserCanvas.keyHeld != 48);
}

/**
 * Called while UP is held. After the step it hands straight back to filesScreen, which waits for
 * the release.
 */
public static void filesUp() throws Exception {
    // row and entry move together, so entry stays row+scroll: the entry's index in entries, while
    // row is its screen row.
    FileBrowserCanvas.row--;
    --FileBrowserCanvas.entry;
    // Moving up past row 1 scrolls back one entry while scroll is above 0.
    if ((FileBrowserCanvas.row < 1) & (FileBrowserCanvas.scroll > 0)) {
        FileBrowserCanvas.scroll--;
        FileBrowserCanvas.row = 1;
    }
    do {
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 1 != false) {
            filesScreen();
        }
    } while (FileBrowserCanvas.keyHeld != 48);
}

/**
 * Scrolling past the bottom is done in filesScreen, which turns a row past 15 into one more scroll
 * step.
 */
public static void filesDown() throws Exception {
    // Steps both the row and the entry index down one; filesScreen redraws the list once down is
    // released.
    FileBrowserCanvas.row++;
    ++FileBrowserCanvas.entry;
    do {
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 6 != false) {
            filesScreen();
        }
    } while (FileBrowserCanvas.keyHeld != 48);
}

/**
 * Main file-list loop. Each pass scrolls, draws the highlight and the rows with icons, handles UP,
 * DOWN, select and LEFT, and opens a highlighted png on select. It ends each pass with a 50 ms
 * frame and leaves after it consumes a keyCode of 48.
 */
public static void filesScreen() throws Exception{
    int lastKey;
    // waits until no key is held, so one press makes one step
    while (FileBrowserCanvas.keyHeld != 0) {
    }
    do {
        // At most 15 rows are shown. Moving past row 15 in a list longer than 15 scrolls by one
        // (scroll++) and keeps the cursor on row 15. For example, with 20 entries, row 16 becomes
        // scroll=1, row=15.
        if ((FileBrowserCanvas.row > 15) & (FileBrowserCanvas.listBound - 2 > 15) != false) {
            FileBrowserCanvas.scroll++;
            FileBrowserCanvas.row = 15;
        }
        FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[4], 0, 0, 20);
        FileBrowserCanvas.graphics.setColor(255, 255, 210);
        FileBrowserCanvas.graphics.fillRect(5, FileBrowserCanvas.highlightY, 230, FileBrowserCanvas.rowHeight);
        FileBrowserCanvas.graphics.setColor(255, 255, 100);
        FileBrowserCanvas.graphics.drawRect(5, FileBrowserCanvas.highlightY, 230, FileBrowserCanvas.rowHeight);
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 1 != false) {
            filesUp();
        }
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 6 != false) {
            filesDown();
        }
        // Select opens a folder only when the entry is below nextDir, which is a folder in entries'
        // layout.
        if ((FileBrowserCanvas.entry < FileBrowserCanvas.nextDir) & (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8) != false) {
            openFolder();
        }
        // LEFT goes to the parent folder whichever row is highlighted.
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 2 != false) {
            parentFolder();
        }
        // row is capped at the entries left after scroll; for example, 5 entries (listBound 7)
        // with scroll 0 cap row at 5.
        if (FileBrowserCanvas.row > FileBrowserCanvas.listBound - 2 - FileBrowserCanvas.scroll != false) {
            FileBrowserCanvas.row = FileBrowserCanvas.listBound - 2 - FileBrowserCanvas.scroll;
        }
        if (FileBrowserCanvas.row < 1 != false) {
            FileBrowserCanvas.row = 1;
        }
        // entry is kept within 1..listBound-2 so entries[entry-1] always names a listed entry.
        if (FileBrowserCanvas.entry > FileBrowserCanvas.listBound - 2 != false) {
            FileBrowserCanvas.entry = FileBrowserCanvas.listBound - 2;
        }
        if (FileBrowserCanvas.entry < 1 != false) {
            FileBrowserCanvas.entry = 1;
        }
        // Rows start at 2*rowHeight and step by rowHeight, so row sits at rowHeight*(row+1). For
        // example, with rowHeight=16 and row=2, highlightY=48.
        FileBrowserCanvas.highlightY = FileBrowserCanvas.rowHeight + FileBrowserCanvas.rowHeight * FileBrowserCanvas.row;
        FileBrowserCanvas.graphics.setColor(0, 0, 0);
        // i counts screen rows from 1, and entries[i+scroll-1] is drawn, so with scroll 1 the
        // first row shows entries[1].
        for (FileBrowserCanvas.i = 1; FileBrowserCanvas.listBound - 2 - FileBrowserCanvas.scroll >= FileBrowserCanvas.i; ++FileBrowserCanvas.i) {
            FileBrowserCanvas.graphics.drawString(FileBrowserCanvas.entries[FileBrowserCanvas.i + FileBrowserCanvas.scroll - 1], 22, FileBrowserCanvas.rowY, 20);
            // A screen row is a folder when i+scroll is below nextDir. For example, 3 folders
            // (nextDir 4) with scroll 2 leave only screen row 1 as a folder.
            if (FileBrowserCanvas.i < FileBrowserCanvas.nextDir - FileBrowserCanvas.scroll != false) {
                FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[9], 0, FileBrowserCanvas.rowY, 20);
            }
            if (FileBrowserCanvas.i > FileBrowserCanvas.nextDir - 1 - FileBrowserCanvas.scroll != false) {
                // The last three characters act as the extension, and the comparison is
                // case-sensitive. A name shorter than three characters is taken whole.
                FileBrowserCanvas.format = FileBrowserCanvas.entries[FileBrowserCanvas.i + FileBrowserCanvas.scroll - 1].substring(Math.max(0, FileBrowserCanvas.entries[FileBrowserCanvas.i + FileBrowserCanvas.scroll - 1].length() - 3), FileBrowserCanvas.entries[FileBrowserCanvas.i + FileBrowserCanvas.scroll - 1].length());
                if (FileBrowserCanvas.format.compareTo("png") == 0) {
                    FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[10], 0, FileBrowserCanvas.rowY, 20);
                }
                else {
                    FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[10], 0, FileBrowserCanvas.rowY, 20);
                }
            }
            FileBrowserCanvas.rowY += FileBrowserCanvas.rowHeight;
        }
        // Resetting rowY here prepares it for the next pass.
        FileBrowserCanvas.rowY = FileBrowserCanvas.rowHeight + FileBrowserCanvas.rowHeight;
        // This pass checks the highlighted entry, so select held on a listed .png enters playimage,
        // which opens it.
        for (FileBrowserCanvas.i = 1; FileBrowserCanvas.listBound - 2 >= FileBrowserCanvas.i; ++FileBrowserCanvas.i) {
            if ((FileBrowserCanvas.i > FileBrowserCanvas.nextDir - 1) & (FileBrowserCanvas.i == FileBrowserCanvas.entry) != false) {
                FileBrowserCanvas.format = FileBrowserCanvas.entries[FileBrowserCanvas.i - 1].substring(Math.max(0, FileBrowserCanvas.entries[FileBrowserCanvas.i - 1].length() - 3), FileBrowserCanvas.entries[FileBrowserCanvas.i - 1].length());
                if (FileBrowserCanvas.format.compareTo("png") == 0 & (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8)) {
                    playimage();
                }
            }
        }
        // The taskbar strip is drawn after the list and covers it at the bottom. The path is then
        // printed in white at the top.
        FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[0], 0, 290, 20);
        FileBrowserCanvas.graphics.setColor(255, 255, 255);
        FileBrowserCanvas.graphics.drawString(FileBrowserCanvas.path, 5, 5, 20);
        FileBrowserCanvas.gameCanvas.repaint();
        FileBrowserCanvas.gameCanvas.serviceRepaints();
        Thread.sleep(50L);
        // Consuming keyCode each pass means one '0' press ends this loop once.
        lastKey = FileBrowserCanvas.keyCode;
        FileBrowserCanvas.keyCode = 0;
    } while (lastKey != 48);
}

/**
 * Sets up all state and fills the name arrays with empty strings, so no slot is ever null. It then
 * parses the roots, loads images 1 to 12, shows img[11] for three seconds and hands over to
 * desktop.
 */
public static void initialize()  throws Exception {
    FileBrowserCanvas.rng = new Random();
    FileBrowserCanvas.counters = new int[25];
    FileBrowserCanvas.keyCode = 0;
    FileBrowserCanvas.keyHeld = 0;
    FileBrowserCanvas.fileList = "";
    FileBrowserCanvas.dirList = "";
    // files, entries and dirs each have 2000 slots, which caps the names one folder listing can
    // hold.
    FileBrowserCanvas.files = new String[2000];
    counters[0] = 0;
    do {
        FileBrowserCanvas.files[counters[0]] = "";
        counters[0]++;
    } while (counters[0] <= 1999);
    FileBrowserCanvas.entries = new String[2000];
    counters[0] = 0;
    do {
        FileBrowserCanvas.entries[counters[0]] = "";
        counters[0]++;
    } while (counters[0] <= 1999);
    FileBrowserCanvas.dirs = new String[2000];
    counters[0] = 0;
    do {
        FileBrowserCanvas.dirs[counters[0]] = "";
        counters[0]++;
    } while (counters[0] <= 1999);
    FileBrowserCanvas.roots = new String[10];
    counters[0] = 0;
    do {
        FileBrowserCanvas.roots[counters[0]] = "";
        counters[0]++;
    } while (counters[0] <= 9);
    FileBrowserCanvas.path = "";
    // A 1x1 image keeps picture non-null until a file is opened.
    FileBrowserCanvas.picture = Image.createImage(1, 1);
    FileBrowserCanvas.rootList = "";
    FileBrowserCanvas.pathChar = "";
    FileBrowserCanvas.format = "";
    FileBrowserCanvas.barIndex = 0;
    FileBrowserCanvas.nextFile = 0;
    FileBrowserCanvas.nextDir = 0;
    FileBrowserCanvas.nextRoot = 0;
    FileBrowserCanvas.rowY = 0;
    FileBrowserCanvas.highlightY = 0;
    FileBrowserCanvas.row = 0;
    FileBrowserCanvas.rowHeight = 0;
    FileBrowserCanvas.listBound = 0;
    FileBrowserCanvas.scroll = 0;
    FileBrowserCanvas.slot = 0;
    FileBrowserCanvas.nameLength = 0;
    FileBrowserCanvas.l = 0;
    FileBrowserCanvas.n = 0;
    FileBrowserCanvas.pictureX = 0;
    FileBrowserCanvas.pictureY = 0;
    FileBrowserCanvas.entry = 0;
    FileBrowserCanvas.img = new Image[12];
    counters[0] = 0;
    do {
        // Each slot gets a placeholder here and is replaced by a loaded image further down.
        FileBrowserCanvas.img[counters[0]] = Image.createImage(1, 1);
        counters[0]++;
    } while (counters[0] <= 11);
    FileBrowserCanvas.overlay = 0;
    FileBrowserCanvas.x = 0;
    FileBrowserCanvas.y = 0;
    FileBrowserCanvas.i = 0;
    FileBrowserCanvas.speed = 0;
    // These values override the zeros set above. The pointer starts at (120, 150), speed at 1, and
    // the counters, row, slot and entry at 1 for their 1-based use.
    FileBrowserCanvas.x = 120;
    FileBrowserCanvas.y = 150;
    FileBrowserCanvas.speed = 1;
    FileBrowserCanvas.nextFile = 1;
    FileBrowserCanvas.nextDir = 1;
    FileBrowserCanvas.path = "";
    FileBrowserCanvas.nextRoot = 1;
    FileBrowserCanvas.rowY = 0;
    FileBrowserCanvas.highlightY = 0;
    FileBrowserCanvas.row = 1;
    FileBrowserCanvas.slot = 1;
    FileBrowserCanvas.entry = 1;
    // The root text is split below with the same '|' parsing as listFolder.
    FileBrowserCanvas.rootList = Lib_jsr75i.get_roots();
    // rowHeight is the font height and serves as the row pitch of both lists.
    FileBrowserCanvas.rowHeight = FileBrowserCanvas.graphics.getFont().getHeight();
    // nextRoot starts at 1 and ends one past the number of roots. roots holds 10, so an eleventh
    // root throws.
    while (FileBrowserCanvas.rootList.length() != 0) {
        FileBrowserCanvas.barIndex = FileBrowserCanvas.rootList.indexOf('|');
        FileBrowserCanvas.roots[FileBrowserCanvas.nextRoot - 1] = FileBrowserCanvas.rootList.substring(0, FileBrowserCanvas.barIndex);
        FileBrowserCanvas.rootList = FileBrowserCanvas.rootList.substring(FileBrowserCanvas.barIndex + 1, FileBrowserCanvas.rootList.length());
        ++FileBrowserCanvas.nextRoot;
    }
    for (FileBrowserCanvas.i = 1; 12 >= FileBrowserCanvas.i; ++FileBrowserCanvas.i) {
        // Images come from the resources /1.png to /12.png and are stored at img[0..11].
        // createImage throws if one is missing, and run then prints the exception.
        FileBrowserCanvas.img[FileBrowserCanvas.i - 1] = Image.createImage("/" + FileBrowserCanvas.i + ".png");
    }
    // img[11], loaded from /12.png, is shown as a splash for three seconds before the desktop
    // starts.
    FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[11], 0, 0, 20);
    FileBrowserCanvas.gameCanvas.repaint();
    FileBrowserCanvas.gameCanvas.serviceRepaints();
    Thread.sleep(3000L);
    desktop();
    // Reached only if desktop returns.
    AppMidlet.instance.destroyApp(true);
    }
}
