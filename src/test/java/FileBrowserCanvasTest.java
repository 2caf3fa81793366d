/*
 * Builds a temporary home holding two identical storage roots, starts the MIDlet under the
 * headless host on a 240x320 screen, then checks its behaviour by sending key events and polling
 * both the canvas's public statics and the pixels of its off-screen image. The helpers build on
 * each other: waitFor polls, down and up send single events, press, hold, move and track add
 * timing, and step, open and listed move through file listings. A test fails by timing out in
 * waitFor or by a failed assertion. The tests share one pointer, overlay and path, so none can be
 * run on its own.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet under MicroEmulator's Headless host and drives it with key presses, reading what
 * it draws into FileBrowserCanvas.image. The program's statics live as long as the JVM, so each
 * test goes on from the screen the one before it left, in name order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FileBrowserCanvasTest
{
    /**
     * Colours as 0xRRGGBB. They are compared exactly against pixel(), which drops the alpha byte.
     */
    static final int SPLASH = 0x3c1414, DESKTOP = 0x008080, POINTER = 0xdc0000, WINDOW = 0x96aac8;
    static final int PANEL = 0xe6e6e6, FOLDER = 0xf0d228, FILE = 0x6e6e6e, PICTURE = 0x960096;
    static final int WHITE = 0xffffff, BLACK = 0x000000, HIGHLIGHT = 0xffffd2;
    /** The root listed second, where the file manager is entered: both roots hold the same tree. */
    static String root;

    /**
     * Redirects user.home so the emulator's file system reads the tree built below. The big folder
     * lists 18 folders and then 5 files, 23 entries in all. The root lists big/ and pics/ and then
     * readme.txt.
     */
    @BeforeClass
    public static void startMidlet() throws Exception
    {
        final File home = Files.createTempDirectory("program-home").toFile();
        System.setProperty("user.home", home.getPath());
        for (final String name : new String[] {"c", "e"}) {
            final File rootFolder = new File(home, ".microemulator/filesystem/" + name);
            for (int i = 1; i <= 18; i++) {
                // Zero padding makes the names sort the same as their numbers, so f09 comes before
                // f10.
                final File folder = new File(rootFolder, "big/f" + (i < 10 ? "0" : "") + i);
                folder.mkdirs();
                new File(folder, "x.txt").createNewFile();
            }
            for (int i = 1; i <= 5; i++) {
                new File(rootFolder, "big/file" + i + ".txt").createNewFile();
            }
            new File(rootFolder, "pics").mkdirs();
            new File(rootFolder, "pics/note.txt").createNewFile();
            new File(rootFolder, "pics/ab").createNewFile();
            new File(rootFolder, "readme.txt").createNewFile();
            // The viewer test expects this picture to fill pixels 0 to 47 on each axis with the
            // PICTURE colour.
            try (InputStream in = FileBrowserCanvasTest.class.getResourceAsStream("/8.png");
                 FileOutputStream out = new FileOutputStream(new File(rootFolder, "pics/pic.png"))) {
                out.write(in.readAllBytes());
            }
        }
        // The system class loader lets this test read the same FileBrowserCanvas statics that the
        // running MIDlet writes.
        Headless.main(new String[] {"--resizableDevice", "240", "320", "--impl", "org.microemu.cldc.file.FileSystem",
            "--appclassloader", "system", "AppMidlet"});
    }

    /**
     * Polls every millisecond. After 10 seconds, fail throws an AssertionError that ends the test.
     */
    static void waitFor(final String what, final BooleanSupplier condition) throws InterruptedException
    {
        final long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(1);
        }
    }

    /**
     * Reads one pixel of the canvas's off-screen image, which may lag the statics by a frame.
     */
    static int pixel(final int x, final int y)
    {
        final int[] rgb = new int[1];
        FileBrowserCanvas.image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    /**
     * Calls the canvas's key handler directly on the test thread, with the key code that the
     * device maps to the game action.
     */
    static void down(final int action)
    {
        FileBrowserCanvas.gameCanvas.keyPressed(FileBrowserCanvas.gameCanvas.getKeyCode(action));
    }

    static void up(final int action)
    {
        FileBrowserCanvas.gameCanvas.keyReleased(FileBrowserCanvas.gameCanvas.getKeyCode(action));
    }

    /** Holds the key until the condition holds, then releases it. */
    static void press(final int action, final String what, final BooleanSupplier until) throws InterruptedException
    {
        down(action);
        waitFor(what, until);
        up(action);
    }

    /** Holds the key for four frames, for presses whose result shows only after the release. */
    static void hold(final int action) throws InterruptedException
    {
        down(action);
        Thread.sleep(200);
        up(action);
    }

    /** Moves the pointer from rest: waits for the speed to reset, then holds the key. */
    static void move(final int action, final String what, final BooleanSupplier until) throws InterruptedException
    {
        // Without this wait a press could keep the speed built up by the previous one, and then
        // its first frame would move more than one pixel.
        waitFor("speed reset", () -> FileBrowserCanvas.speed == 1);
        press(action, what, until);
    }

    /** Holds a direction, recording each value the coordinate takes until it reaches the target. */
    static List<Integer> track(final int action, final IntSupplier coordinate, final int target) throws InterruptedException
    {
        // Records only changes, because the poll runs many times per frame.
        final List<Integer> seen = new ArrayList<>();
        waitFor("speed reset", () -> FileBrowserCanvas.speed == 1);
        down(action);
        waitFor("pointer at " + target, () -> {
            final int v = coordinate.getAsInt();
            if (seen.isEmpty() || seen.get(seen.size() - 1) != v) {
                seen.add(v);
            }
            return v == target;
        });
        return seen;
    }

    /** Frames on the program's thread: every screen it enters without a frame in between adds some. */
    static int stackDepth()
    {
        // Finds the program's thread by its stack: Thread.run at the bottom and the canvas's run
        // method directly above it.
        for (final StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            if (stack.length > 1 && stack[stack.length - 2].getClassName().equals("FileBrowserCanvas")) {
                return stack.length;
            }
        }
        throw new AssertionError("the program's thread has ended");
    }

    static int rowY(final int row)
    {
        // Row r starts one rowHeight lower than r times rowHeight, which leaves the top band free.
        // With a rowHeight of 20, row 1 starts at y 40.
        return FileBrowserCanvas.rowHeight * (row + 1);
    }

    /** One list step: holds the key until the entry index moves, then waits for the row to be highlighted. */
    static void step(final int action, final IntSupplier index, final int expected) throws InterruptedException
    {
        // Releases the key as soon as the index moves, so that one press gives one step. It then
        // waits until the new row is drawn highlighted.
        final int before = index.getAsInt();
        press(action, "a step", () -> index.getAsInt() != before);
        waitFor("row " + expected, () -> index.getAsInt() == expected && pixel(200, rowY(FileBrowserCanvas.row) + 1) == HIGHLIGHT);
    }

    /** Steps through a listing to the entry with that name and opens it with select. */
    static void open(final String name) throws InterruptedException
    {
        // Entries are numbered from 1, so a name at list index 0, such as "big/", is entry 1. Only
        // names before listBound - 2 are searched.
        final int target = Arrays.asList(FileBrowserCanvas.entries).subList(0, FileBrowserCanvas.listBound - 2).indexOf(name) + 1;
        while (FileBrowserCanvas.entry != target) {
            final int way = FileBrowserCanvas.entry < target ? 1 : -1;
            step(way > 0 ? Canvas.DOWN : Canvas.UP, () -> FileBrowserCanvas.entry, FileBrowserCanvas.entry + way);
        }
        // Select is held and then released, because the opened entry appears only after the
        // release.
        hold(Canvas.FIRE);
    }

    /** Waits for a listing of path, drawn from its first row with the given icon. */
    static void listed(final String path, final int firstIcon) throws InterruptedException
    {
        // The first-row icon tells a freshly drawn listing from an older frame that already shows
        // the new path.
        waitFor("listing of " + path, () -> FileBrowserCanvas.path.equals(path) && pixel(5, rowY(1) + 5) == firstIcon);
        assertEquals(path, FileBrowserCanvas.path);
    }

    /** Asserts the hover label with that text, boxed 12 right of and 19 below the pointer. */
    static void assertLabel(final String text) throws InterruptedException
    {
        // Finds the label box by its right edge: black at x + w, not black one pixel further
        // right, and white just inside near the bottom.
        final int w = FileBrowserCanvas.graphics.getFont().stringWidth(text), h = FileBrowserCanvas.graphics.getFont().getHeight();
        final int x = FileBrowserCanvas.x + 12, y = FileBrowserCanvas.y + 19;
        waitFor("label " + text, () -> pixel(x + w, y + h / 2) == BLACK && pixel(x + w + 1, y + h / 2) != BLACK && pixel(x + w - 1, y + h - 1) == WHITE);
    }

    @Test
    public void test1StartShowsSplashThenDesktop() throws Exception
    {
        // The image is null until startApp assigns it on the MIDlet's thread, which may be after
        // this poll starts.
        waitFor("splash", () -> FileBrowserCanvas.image != null && pixel(200, 200) == SPLASH);
        waitFor("desktop", () -> pixel(200, 200) == DESKTOP);
        waitFor("pointer", () -> pixel(121, 151) == POINTER);
        // The pointer starts at (120, 150), and its tip is drawn one pixel further in at (121,
        // 151).
        assertEquals(120, FileBrowserCanvas.x);
        assertEquals(150, FileBrowserCanvas.y);
    }

    @Test
    public void test2PointerSpeedsUpAndStaysOnScreen() throws Exception
    {
        final List<Integer> right = track(Canvas.RIGHT, () -> FileBrowserCanvas.x, 235);
        // The step grows by two each frame up to 10: 120 +1 → 121, +3 → 124, +5 → 129, +7 → 136,
        // +9 → 145, then +10 → 155 and 165.
        assertEquals(Arrays.asList(120, 121, 124, 129, 136, 145, 155, 165), right.subList(0, 8));
        Thread.sleep(300);
        // Holding the key 300 ms past the edge shows the pointer stays clamped at 235, which is 5
        // pixels inside the 240 width. The bottom limit is likewise 315.
        up(Canvas.RIGHT);
        assertEquals(235, FileBrowserCanvas.x);
        track(Canvas.LEFT, () -> FileBrowserCanvas.x, 0);
        Thread.sleep(300);
        up(Canvas.LEFT);
        track(Canvas.DOWN, () -> FileBrowserCanvas.y, 315);
        Thread.sleep(300);
        up(Canvas.DOWN);
        track(Canvas.UP, () -> FileBrowserCanvas.y, 0);
        Thread.sleep(300);
        up(Canvas.UP);
        assertEquals(0, FileBrowserCanvas.x);
        assertEquals(0, FileBrowserCanvas.y);
        waitFor("pointer at 0:0", () -> pixel(1, 1) == POINTER);
    }

    @Test
    public void test3HoverLabelsNameTheIcons() throws Exception
    {
        // Starting from (0, 0), each single-pixel move puts the pointer over the first desktop
        // icon, so its label shows.
        move(Canvas.RIGHT, "x 1", () -> FileBrowserCanvas.x == 1);
        move(Canvas.DOWN, "y 1", () -> FileBrowserCanvas.y == 1);
        assertLabel("Kompyuterim");
        move(Canvas.DOWN, "second icon", () -> FileBrowserCanvas.y > 70);
        assertLabel("Bosh panel");
    }

    @Test
    public void test4WindowOpensOnFirstIconAndClosesFromItsBox() throws Exception
    {
        // Back on the first icon. Overlay 1 is the window; overlay 2 is the start panel.
        move(Canvas.UP, "first icon", () -> FileBrowserCanvas.y < 48);
        press(Canvas.FIRE, "window", () -> FileBrowserCanvas.overlay == 1);
        waitFor("window drawn", () -> pixel(200, 200) == WINDOW);
        move(Canvas.RIGHT, "rows", () -> FileBrowserCanvas.x > 5);
        move(Canvas.DOWN, "Fayl Manager row", () -> FileBrowserCanvas.y > 50);
        // Checks both rows, so a highlight on both rows at once or on neither would fail.
        waitFor("Fayl Manager highlighted", () -> pixel(200, 60) == HIGHLIGHT && pixel(200, 120) == WINDOW);
        move(Canvas.DOWN, "Bosh panel row", () -> FileBrowserCanvas.y > 100);
        waitFor("Bosh panel highlighted", () -> pixel(200, 120) == HIGHLIGHT && pixel(200, 60) == WINDOW);
        move(Canvas.UP, "top", () -> FileBrowserCanvas.y < 20);
        // The window's close box is near the right end of its top band.
        move(Canvas.RIGHT, "close box", () -> FileBrowserCanvas.x > 210);
        press(Canvas.FIRE, "window closed", () -> FileBrowserCanvas.overlay == 0);
        waitFor("desktop", () -> pixel(200, 200) == DESKTOP);
    }

    @Test
    public void test5StartPanelOpensOnHeldSelectAndClosesOnDesktop() throws Exception
    {
        move(Canvas.LEFT, "taskbar x", () -> FileBrowserCanvas.x < 90);
        move(Canvas.DOWN, "taskbar", () -> FileBrowserCanvas.y > 290);
        // Select is held over the taskbar for 500 ms after the panel opens. If each frame
        // re-entered the panel screen without returning, the stack would grow with every frame;
        // fewer than 50 extra frames is accepted.
        final int depth = stackDepth();
        press(Canvas.FIRE, "panel", () -> FileBrowserCanvas.overlay == 2);
        Thread.sleep(500);
        up(Canvas.FIRE);
        waitFor("panel drawn", () -> pixel(200, 160) == PANEL);
        assertTrue("held select left " + (stackDepth() - depth) + " frames behind", stackDepth() - depth < 50);
        move(Canvas.UP, "O'yinim row", () -> FileBrowserCanvas.y < 138);
        waitFor("O'yinim highlighted", () -> pixel(200, 125) == HIGHLIGHT && pixel(200, 100) == PANEL);
        move(Canvas.UP, "Desktop row", () -> FileBrowserCanvas.y < 110);
        waitFor("Desktop highlighted", () -> pixel(200, 100) == HIGHLIGHT);
        press(Canvas.FIRE, "panel closed", () -> FileBrowserCanvas.overlay == 0);
        waitFor("desktop", () -> pixel(200, 160) == DESKTOP);
    }

    @Test
    public void test6RootsListStepsOneRowAPressAndWraps() throws Exception
    {
        move(Canvas.UP, "first icon", () -> FileBrowserCanvas.y < 48);
        move(Canvas.LEFT, "first icon", () -> FileBrowserCanvas.x < 48);
        press(Canvas.FIRE, "window", () -> FileBrowserCanvas.overlay == 1);
        move(Canvas.DOWN, "Fayl Manager row", () -> FileBrowserCanvas.y > 50);
        // Opening Fayl Manager shows the root list once select is released.
        hold(Canvas.FIRE);
        waitFor("roots drawn", () -> pixel(200, rowY(1) + 1) == HIGHLIGHT && pixel(5, rowY(1) + 5) == FOLDER);
        // Two roots give the value 3, one past the last root numbered from 1, just as nextDir
        // counts folders.
        assertEquals(3, FileBrowserCanvas.nextRoot);
        // FileSystemRegistry need not list the roots in a fixed order, so a sorted copy is
        // compared.
        final String[] roots = {FileBrowserCanvas.roots[0], FileBrowserCanvas.roots[1]};
        Arrays.sort(roots);
        assertArrayEquals(new String[] {"c/", "e/"}, roots);
        step(Canvas.DOWN, () -> FileBrowserCanvas.row, 2);
        // Down from the last of the two rows wraps to row 1.
        step(Canvas.DOWN, () -> FileBrowserCanvas.row, 1);
        step(Canvas.UP, () -> FileBrowserCanvas.row, 1);
        step(Canvas.DOWN, () -> FileBrowserCanvas.row, 2);
        // roots[1] is on row 2, the row that select opens.
        root = "/" + FileBrowserCanvas.roots[1];
        press(Canvas.FIRE, root, () -> FileBrowserCanvas.path.equals(root));
        listed(root, FOLDER);
        waitFor("first row highlighted", () -> pixel(200, rowY(1) + 1) == HIGHLIGHT);
        assertEquals(1, FileBrowserCanvas.entry);
        // The root listing holds two folders, big/ and pics/, so nextDir is 3 and readme.txt shows
        // a file icon on row 3.
        assertEquals(3, FileBrowserCanvas.nextDir);
        waitFor("file row", () -> pixel(5, rowY(3) + 5) == FILE && pixel(5, rowY(2) + 5) == FOLDER);
    }

    @Test
    public void test7ListingStepsEntersOneFolderAndLeftClimbsOneLevel() throws Exception
    {
        step(Canvas.DOWN, () -> FileBrowserCanvas.entry, 2);
        step(Canvas.DOWN, () -> FileBrowserCanvas.entry, 3);
        step(Canvas.DOWN, () -> FileBrowserCanvas.entry, 3);
        step(Canvas.UP, () -> FileBrowserCanvas.entry, 2);
        step(Canvas.UP, () -> FileBrowserCanvas.entry, 1);
        step(Canvas.UP, () -> FileBrowserCanvas.entry, 1);
        open("big/");
        listed(root + "big/", FOLDER);
        // The 18 folders f01 to f18 give 19.
        assertEquals(19, FileBrowserCanvas.nextDir);
        press(Canvas.LEFT, "up a level", () -> !FileBrowserCanvas.path.equals(root + "big/"));
        listed(root, FOLDER);
        press(Canvas.LEFT, "root", () -> !FileBrowserCanvas.path.equals(root));
        // Listing "/" gives no names, so row 1 shows the bare window colour where an icon would
        // be.
        waitFor("empty list at /", () -> FileBrowserCanvas.path.equals("/") && pixel(5, rowY(1) + 5) == WINDOW);
        final int x = FileBrowserCanvas.x;
        // Left at "/" leaves the file manager, and the keys move the pointer again.
        press(Canvas.LEFT, "pointer moving again", () -> FileBrowserCanvas.x != x);
        waitFor("window on the desktop", () -> pixel(FileBrowserCanvas.x + 1, FileBrowserCanvas.y + 1) == POINTER);
    }

    @Test
    public void test8ViewerShowsPngPansAndReturnsToListing() throws Exception
    {
        // Select with the pointer where test7 left it opens the root list again.
        hold(Canvas.FIRE);
        waitFor("roots drawn", () -> pixel(200, rowY(1) + 1) == HIGHLIGHT && pixel(5, rowY(1) + 5) == FOLDER);
        step(Canvas.DOWN, () -> FileBrowserCanvas.row, 2);
        press(Canvas.FIRE, root, () -> FileBrowserCanvas.path.equals(root));
        listed(root, FOLDER);
        open("pics/");
        listed(root + "pics/", FILE);
        open("pic.png");
        // The 48x48 picture is drawn at the origin on a black background.
        waitFor("picture on black", () -> pixel(1, 1) == PICTURE && pixel(47, 47) == PICTURE && pixel(48, 48) == BLACK);
        final List<Integer> panned = track(Canvas.RIGHT, () -> FileBrowserCanvas.pictureX, 5);
        up(Canvas.RIGHT);
        // Panning moves one pixel per frame, with none of the pointer's speed-up.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5), panned);
        final int pictureX = FileBrowserCanvas.pictureX;
        // The picture's left edge is now at pictureX, with black to its left.
        waitFor("picture moved", () -> pixel(pictureX - 1, 1) == BLACK && pixel(pictureX, 1) == PICTURE);
        hold(Canvas.FIRE);
        waitFor("listing", () -> pixel(200, 200) == WINDOW);
        listed(root + "pics/", FILE);
        // Select on a file that is not a .png leaves the listing on screen.
        open("note.txt");
        Thread.sleep(300);
        assertEquals("select on a file that is no .png stays in the listing", WINDOW, pixel(200, 200));
    }

    @Test
    public void test9ScrolledListActsOnHighlightedEntry() throws Exception
    {
        press(Canvas.LEFT, "up a level", () -> !FileBrowserCanvas.path.equals(root + "pics/"));
        listed(root, FOLDER);
        open("big/");
        listed(root + "big/", FOLDER);
        for (int i = 2; i <= 21; i++) {
            step(Canvas.DOWN, () -> FileBrowserCanvas.entry, i);
        }
        // Entry 21 is drawn on row 15 with 6 entries scrolled off the top (6 + 15 = 21), which
        // shows that 15 rows fit.
        assertEquals(15, FileBrowserCanvas.row);
        assertEquals(6, FileBrowserCanvas.scroll);
        // Entry 21 is file3.txt, and select on it leaves the path unchanged.
        hold(Canvas.FIRE);
        step(Canvas.UP, () -> FileBrowserCanvas.entry, 20);
        assertEquals(root + "big/", FileBrowserCanvas.path);
        for (int i = 19; i >= 17; i--) {
            step(Canvas.UP, () -> FileBrowserCanvas.entry, i);
        }
        // entries[16] is entry 17, the folder f17/, reached while the list is still scrolled.
        final String folder = FileBrowserCanvas.entries[16];
        open(folder);
        listed(root + "big/" + folder, FILE);
        // A newly entered folder starts unscrolled on entry 1. The only thing in f17/ is x.txt, so
        // row 1 shows a file icon.
        assertEquals(0, FileBrowserCanvas.scroll);
        assertEquals(1, FileBrowserCanvas.entry);
    }
}
