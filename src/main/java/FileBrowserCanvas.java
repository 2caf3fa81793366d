import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class FileBrowserCanvas extends GameCanvas implements Runnable
{
    public static Random rng;
    public static Image image;
    public static FileBrowserCanvas gameCanvas;
    public static Graphics graphics;
    public static volatile int keyCode;
    public static volatile int keyHeld;
    public static int counters[];

    public static String b;
    public static int cm;
    public static int cf;
    public static String filesr;
    public static String dirsr;
    public static String dirs[];
    public static String files[];
    public static int dp;
    public static String fmm[];
    public static String roots[];
    public static String put;
    public static Image pimg;
    public static String format;
    public static int p;
    public static int fp;
    public static int mth;
    public static int mfs;
    public static int ln;
    public static int l;

    public static int ix;
    public static Image img[];
    public static int i;
    public static int iy;
    public static int mfs2;
    public static int my;
    public static int n;
    public static int p1;
    public static String rootsr;
    public static int rp;
    public static int sth;
    public static int sp;
    public static int u;
    public static int x;
    public static int y;

    public FileBrowserCanvas()
    {
        super(false);
        this.setFullScreenMode(true);
    }

    /**
     * Only copies the static image to the screen, anchored TOP|LEFT (20).
     */
    public void paint(final Graphics g)
    {
        g.drawImage(FileBrowserCanvas.image, 0, 0, 20);
    }

    public void run()
    {
        try
        {
            initialize();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * keyCode records a single press and is consumed by the loops. keyHeld reflects the key
     * currently down and is cleared on release.
     */
    public void keyPressed(final int keyCode) {
        FileBrowserCanvas.keyCode = keyCode;
        FileBrowserCanvas.keyHeld = keyCode;
    }

    public void keyReleased(final int n) {
        FileBrowserCanvas.keyHeld = 0;
    }


    public static void pusk() throws Exception {
    int lastKey;
    do {
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8 != false) {

            FileBrowserCanvas.p1 = 2;
            // waits until no key is held, so the panel does not act on this press
            while (FileBrowserCanvas.keyHeld != 0) {
            }
            main();
        }
        // keyCode is cleared once read, so one press of '0' (key code 48) ends only one loop.
        // keyHeld stays set until release.
        lastKey = FileBrowserCanvas.keyCode;
        FileBrowserCanvas.keyCode = 0;
    } while (lastKey != 48);
}
/**
 * p1 picks what is drawn over the desktop: 0 draws nothing extra, 1 the window from img[4], and 2
 * the panel from img[8].
 */
public static void main() throws Exception {
    FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[2], 0, 0, 20);
    FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[0], 0, 290, 20);
    FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[7], 0, 0, 20);
    FileBrowserCanvas.graphics.drawString("Kompyuterim", 0, 50, 20);
    FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[6], 0, 70, 20);
    FileBrowserCanvas.graphics.drawString("Panel", 0, 120, 20);
    // The label is drawn 12 px right of and 19 px below the pointer, only while over the first
    // icon with nothing open.
    if (((FileBrowserCanvas.p1 == 0) & (FileBrowserCanvas.x > 0) & (FileBrowserCanvas.x < 48) & (FileBrowserCanvas.y > 0) & (FileBrowserCanvas.y < 48))) {
        FileBrowserCanvas.graphics.setColor(255, 255, 255);
        FileBrowserCanvas.graphics.fillRect(12 + FileBrowserCanvas.x, 19 + FileBrowserCanvas.y, FileBrowserCanvas.graphics.getFont().stringWidth("Kompyuterim"), FileBrowserCanvas.graphics.getFont().getHeight());
        FileBrowserCanvas.graphics.setColor(0, 0, 0);
        FileBrowserCanvas.graphics.drawRect(12 + FileBrowserCanvas.x, 19 + FileBrowserCanvas.y, FileBrowserCanvas.graphics.getFont().stringWidth("Kompyuterim"), FileBrowserCanvas.graphics.getFont().getHeight());
        FileBrowserCanvas.graphics.drawString("Kompyuterim", 12 + FileBrowserCanvas.x, 19 + FileBrowserCanvas.y, 20);
    }
  if (((FileBrowserCanvas.p1 == 0) & (FileBrowserCanvas.x > 0) & (FileBrowserCanvas.x < 48) & (FileBrowserCanvas.y > 70) & (FileBrowserCanvas.y < 120))) {
      FileBrowserCanvas.graphics.setColor(255, 255, 255);
        FileBrowserCanvas.graphics.fillRect(12 + FileBrowserCanvas.x, 19 + FileBrowserCanvas.y, FileBrowserCanvas.graphics.getFont().stringWidth("Bosh panel"), FileBrowserCanvas.graphics.getFont().getHeight());
        FileBrowserCanvas.graphics.setColor(0, 0, 0);
        FileBrowserCanvas.graphics.drawRect(12 + FileBrowserCanvas.x, 19 + FileBrowserCanvas.y, FileBrowserCanvas.graphics.getFont().stringWidth("Bosh panel"), FileBrowserCanvas.graphics.getFont().getHeight());
        FileBrowserCanvas.graphics.drawString("Bosh panel", 12 + FileBrowserCanvas.x, 19 + FileBrowserCanvas.y, 20);
    }
        // Select over the taskbar area (x 0..94, y 290..320) enters pusk, which waits for select
        // to set p1 to 2.
        if (((FileBrowserCanvas.x > 0) & (FileBrowserCanvas.x < 94) & (FileBrowserCanvas.y > 290) & (FileBrowserCanvas.y < 320)) & ((((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8))) {
            pusk();
        }
        if ((FileBrowserCanvas.p1 == 2) != false) {
            FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[8], 0, 0, 20);
            // Select on the Desktop row closes the panel.
            if (((FileBrowserCanvas.x > 4) & (FileBrowserCanvas.x < 230) & (FileBrowserCanvas.y > 90) & (FileBrowserCanvas.y < 110)) & ((((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8))) {
                FileBrowserCanvas.p1 = 0;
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
        if (((FileBrowserCanvas.x > 0) & (FileBrowserCanvas.x < 94) & (FileBrowserCanvas.y > 290) & (FileBrowserCanvas.y < 320))) {
            FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[1], 0, 290, 20);
        }
        // This comes after the hover drawing, so the window from img[4] first appears on the next
        // frame.
        if (((FileBrowserCanvas.p1 == 0) & (FileBrowserCanvas.x > 0) & (FileBrowserCanvas.x < 48) & (FileBrowserCanvas.y > 0) & (FileBrowserCanvas.y < 48)) & ((((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8))) {
            FileBrowserCanvas.p1 = 1;
             }
        if ((FileBrowserCanvas.p1 == 1) != false) {
            FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[4], 0, 0, 20);
            if (((FileBrowserCanvas.x > 5) & (FileBrowserCanvas.x < 230) & (FileBrowserCanvas.y > 50) & (FileBrowserCanvas.y < 80)) & ((((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8))) {
                // spins until the select key is held again; only left through rootss()
                while (true) {
                    if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8 != false) {
                        rootss();
                    }
                    if (0x0 != 0x0) {
                        break;
                    }
                }
            }
            if (((FileBrowserCanvas.x > 5) & (FileBrowserCanvas.x < 230) & (FileBrowserCanvas.y > 50) & (FileBrowserCanvas.y < 80))) {
                FileBrowserCanvas.graphics.setColor(255, 255, 210);
                FileBrowserCanvas.graphics.fillRect(5, 50, 230, 30);
                FileBrowserCanvas.graphics.setColor(255, 255, 100);
                FileBrowserCanvas.graphics.drawRect(5, 50, 230, 30);
            }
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
            // This is the 210..233 by 0..20 area in the top right, which returns to the desktop.
            if (((FileBrowserCanvas.x > 210) & (FileBrowserCanvas.x < 233) & (FileBrowserCanvas.y > 0) & (FileBrowserCanvas.y < 20)) & ((((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8))) {
                FileBrowserCanvas.p1 = 0;
            }
        }
        cursor();
    }

/**
 * Draws the pointer and moves it by the held direction. Game actions are MIDP's UP=1, LEFT=2,
 * RIGHT=5, DOWN=6 and FIRE=8.
 */
public static void cursor() throws Exception {
    FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[3], FileBrowserCanvas.x, FileBrowserCanvas.y, 20);
    if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 1 != false) {
        FileBrowserCanvas.y -= FileBrowserCanvas.sp;
        // Speed grows by 2 per frame while a direction is held and is capped at 10. The steps run
        // 1, 3, 5, 7, 9, 10, 10 and so on.
        FileBrowserCanvas.sp += 2;
    }
    if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 6 != false) {
        FileBrowserCanvas.y += FileBrowserCanvas.sp;
        FileBrowserCanvas.sp += 2;
    }
    if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 5 != false) {
        FileBrowserCanvas.x += FileBrowserCanvas.sp;
        FileBrowserCanvas.sp += 2;
    }
    if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 2 != false) {
        FileBrowserCanvas.x -= FileBrowserCanvas.sp;
        FileBrowserCanvas.sp += 2;
    }
    // Action 0 covers both no key held and a key with no game action; either resets the speed to
    // 1.
    if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 0 != false) {
        FileBrowserCanvas.sp = 1;
    }
    if (FileBrowserCanvas.sp > 10 != false) {
        FileBrowserCanvas.sp = 10;
    }
    // The pointer stays within 0..235 by 0..315.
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
    // Shows the pointer position as "x:y" at the top of the screen.
    FileBrowserCanvas.graphics.drawString(String.valueOf(String.valueOf(String.valueOf(FileBrowserCanvas.x)) + ':') + String.valueOf(FileBrowserCanvas.y), 50, 0, 20);
    FileBrowserCanvas.gameCanvas.repaint();
    FileBrowserCanvas.gameCanvas.serviceRepaints();
    // The 50 ms pause limits the loop to about 20 frames a second.
    Thread.sleep(50L);

    main();
}

    public static void rootsf()throws Exception {
    while (true) {
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8 != false) {
            // The path starts as "/" plus the selected root. cm is 1-based, hence the -1.
            FileBrowserCanvas.put = new String(String.valueOf(String.valueOf(String.valueOf('/'))) + FileBrowserCanvas.roots[FileBrowserCanvas.cm - 1]);
            FileBrowserCanvas.cm = 1;
            fm();
        }
        if (0x0 != 0x0) {
            return;
        }
    }
}
public static void rootsu() throws Exception {
    // rootss redraws the list once up is released; the loop ends only while the '0' key (48) is
    // held.
    FileBrowserCanvas.cm--;
    do {

            if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 1 != false) {
                rootss();
            }

    } while (FileBrowserCanvas.keyHeld != 48);
}
public static void rootsw()throws Exception {
    FileBrowserCanvas.cm++;
    do {
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 6 != false) {
            rootss();
        }
    } while (FileBrowserCanvas.keyHeld != 48);
}
public static void rootss() throws Exception {
    int lastKey;
    // waits until no key is held, so one press makes one step
    while (FileBrowserCanvas.keyHeld != 0) {
    }
    do {
        FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[4], 0, 0, 20);
        FileBrowserCanvas.graphics.setColor(255, 255, 210);
        FileBrowserCanvas.graphics.fillRect(5, FileBrowserCanvas.my, 230, FileBrowserCanvas.sth);
        FileBrowserCanvas.graphics.setColor(255, 255, 100);
        FileBrowserCanvas.graphics.drawRect(5, FileBrowserCanvas.my, 230, FileBrowserCanvas.sth);
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 1 != false) {
            rootsu();
        }
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 6 != false) {
            rootsw();
        }
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8 != false) {
            rootsf();
        }
        // rp ends one past the root count, so moving below the last root wraps to the first.
        if (FileBrowserCanvas.cm > FileBrowserCanvas.rp - 1 != false) {
            FileBrowserCanvas.cm = 1;
        }
        if (FileBrowserCanvas.cm < 1 != false) {
            FileBrowserCanvas.cm = 1;
        }
        // Same row geometry as the file list: row cm is drawn at sth*(cm+1).
        FileBrowserCanvas.my = FileBrowserCanvas.sth + FileBrowserCanvas.sth * FileBrowserCanvas.cm;
        FileBrowserCanvas.graphics.setColor(0, 0, 0);
        for (FileBrowserCanvas.i = 1; FileBrowserCanvas.rp - 1 >= FileBrowserCanvas.i; ++FileBrowserCanvas.i) {
            FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[9], 0, FileBrowserCanvas.mth, 20);
            FileBrowserCanvas.graphics.drawString(String.valueOf(String.valueOf(String.valueOf("diskxotira(") + FileBrowserCanvas.roots[FileBrowserCanvas.i - 1])) + ')', 22, FileBrowserCanvas.mth, 20);
            FileBrowserCanvas.mth += FileBrowserCanvas.sth;
      }
        FileBrowserCanvas.mth = FileBrowserCanvas.sth + FileBrowserCanvas.sth;


        FileBrowserCanvas.graphics.drawString(FileBrowserCanvas.roots[FileBrowserCanvas.cm - 1], 5, 5, 20);
        FileBrowserCanvas.gameCanvas.repaint();
        FileBrowserCanvas.gameCanvas.serviceRepaints();
        Thread.sleep(50L);
        lastKey = FileBrowserCanvas.keyCode;
        FileBrowserCanvas.keyCode = 0;
    } while (lastKey != 48);
}

public static void fm() throws Exception {
    FileBrowserCanvas.filesr = new String(Lib_jsr75i.get_files(FileBrowserCanvas.put));
    FileBrowserCanvas.dirsr = new String(Lib_jsr75i.get_dirs(FileBrowserCanvas.put));
    // Both counters restart at 1 on every listing. Entries past the new count keep old names but
    // are never shown, and more than 2000 names throws ArrayIndexOutOfBoundsException.
    FileBrowserCanvas.fp = 1;
    FileBrowserCanvas.dp = 1;
    // both lists arrive as '|'-terminated names
    while (FileBrowserCanvas.filesr.length() != 0) {
        // A name with no '|' after it makes indexOf return -1, and the substring call then throws.
        FileBrowserCanvas.p = FileBrowserCanvas.filesr.indexOf(String.valueOf('|'));
        FileBrowserCanvas.files[FileBrowserCanvas.fp - 1] = FileBrowserCanvas.filesr.substring(0, FileBrowserCanvas.p);
        FileBrowserCanvas.filesr = new String(FileBrowserCanvas.filesr.substring(FileBrowserCanvas.p + 1, FileBrowserCanvas.filesr.length()));
        ++FileBrowserCanvas.fp;
    }
    while (FileBrowserCanvas.dirsr.length() != 0) {
        FileBrowserCanvas.p = FileBrowserCanvas.dirsr.indexOf(String.valueOf('|'));
        FileBrowserCanvas.dirs[FileBrowserCanvas.dp - 1] = FileBrowserCanvas.dirsr.substring(0, FileBrowserCanvas.p);
        FileBrowserCanvas.dirsr = new String(FileBrowserCanvas.dirsr.substring(FileBrowserCanvas.p + 1, FileBrowserCanvas.dirsr.length()));
        ++FileBrowserCanvas.dp;
    }
    // dp and fp each end one past their count, so mfs is the entry total plus 2 and mfs-2 is used
    // everywhere as the total. For example, 3 folders and 2 files give dp=4, fp=3, mfs=7 and
    // mfs-2=5.
    FileBrowserCanvas.mfs = FileBrowserCanvas.dp + FileBrowserCanvas.fp;
    for (FileBrowserCanvas.i = 1; FileBrowserCanvas.dp >= FileBrowserCanvas.i; ++FileBrowserCanvas.i) {
        FileBrowserCanvas.fmm[FileBrowserCanvas.i - 1] = FileBrowserCanvas.dirs[FileBrowserCanvas.i - 1];
    }
    // Starting files at dp-1 overwrites the one extra slot the folder loop copied, so folders fill
    // fmm[0..dp-2] and files follow with no gap; a row i (1-based) below dp is a folder.
    FileBrowserCanvas.u = FileBrowserCanvas.dp;
    for (FileBrowserCanvas.i = 1; FileBrowserCanvas.fp >= FileBrowserCanvas.i; ++FileBrowserCanvas.i) {
        FileBrowserCanvas.fmm[FileBrowserCanvas.u - 1] = FileBrowserCanvas.files[FileBrowserCanvas.i - 1];
        ++FileBrowserCanvas.u;
    }
    FileBrowserCanvas.u = 1;
    fm2();
}

public static void playimage() throws Exception {
    int heldKey;
    // waits until the select key is released
    do {
        heldKey = FileBrowserCanvas.keyHeld;
    } while (((heldKey != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(heldKey) : 0) == 8);
    // The file path is the current folder path plus the selected entry's name, with nothing
    // inserted between them.
    FileBrowserCanvas.pimg = Lib_imloadjsr75.loadimage(String.valueOf(String.valueOf(FileBrowserCanvas.put)) + FileBrowserCanvas.fmm[FileBrowserCanvas.cf - 1]);
    FileBrowserCanvas.ix = 0;
    FileBrowserCanvas.iy = 0;
    // Without the release wait above, the press that opened the image would end this loop on its
    // first frame.
    do {
        FileBrowserCanvas.graphics.setColor(0, 0, 0);
        // Clearing the 240x320 area each frame keeps a panned image from leaving a trail.
        FileBrowserCanvas.graphics.fillRect(0, 0, 240, 320);
        FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.pimg, FileBrowserCanvas.ix, FileBrowserCanvas.iy, 20);
        // Each frame with a direction held pans the image by one pixel.
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 1 != false) {
            --FileBrowserCanvas.iy;
        }
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 6 != false) {
            ++FileBrowserCanvas.iy;
        }
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 5 != false) {
            ++FileBrowserCanvas.ix;
        }
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 2 != false) {
            --FileBrowserCanvas.ix;
        }
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8 != false) {
            break;
        }
        FileBrowserCanvas.gameCanvas.repaint();
        FileBrowserCanvas.gameCanvas.serviceRepaints();
        Thread.sleep(50L);
    } while (0x0 == 0x0);
    // After the viewer closes, the next held select goes back to the listing.
    while (true) {
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8 != false) {
            fm2();
        }
        if (0x0 != 0x0) {
            return;
        }
    }
}

    public static void fmd() throws Exception {
        do {
            if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 2 != false) {
                FileBrowserCanvas.n = FileBrowserCanvas.put.length() - 1;
                FileBrowserCanvas.mfs2 = 0;
                FileBrowserCanvas.cf = 1;
                // strips characters from the end of the path up to the previous '/'
                do {
                    // Once the path is just "/", stepping back leaves the browser for the desktop.
                    if (FileBrowserCanvas.put.compareTo(String.valueOf(String.valueOf(String.valueOf('/')))) == 0 != false) {
                        main();
                    }
                    FileBrowserCanvas.b = new String(FileBrowserCanvas.put.substring(FileBrowserCanvas.n - 1, FileBrowserCanvas.n));
                    FileBrowserCanvas.put = new String(FileBrowserCanvas.put.substring(0, FileBrowserCanvas.n));
                    --FileBrowserCanvas.n;
                } while (FileBrowserCanvas.b.compareTo(String.valueOf(String.valueOf(String.valueOf('/')))) == 0 == false);
                FileBrowserCanvas.cm = 1;
                fm();
            }
        } while (FileBrowserCanvas.keyHeld != 48);
    }

public static void fmf() throws Exception {
    do {
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8 != false) {
            // The folder name is appended to the path as it is.
            FileBrowserCanvas.put = new String(String.valueOf(String.valueOf(String.valueOf(FileBrowserCanvas.put))) + FileBrowserCanvas.dirs[FileBrowserCanvas.cf - 1]);
            FileBrowserCanvas.ln = FileBrowserCanvas.dirs[FileBrowserCanvas.cm - 1].length();
            FileBrowserCanvas.cm = 1;
            FileBrowserCanvas.cf = 1;
            FileBrowserCanvas.mfs2 = 0;
            fm();
        }
    } while (FileBrowserCanvas.keyHeld != 48);
}

public static void fmu() throws Exception {
    // cm and cf move together, so cf stays cm+mfs2: the entry's index in fmm, while cm is its
    // screen row.
    FileBrowserCanvas.cm--;
    --FileBrowserCanvas.cf;
    // Moving up past row 1 scrolls back one entry while mfs2 is above 0.
    if ((FileBrowserCanvas.cm < 1) & (FileBrowserCanvas.mfs2 > 0)) {
        FileBrowserCanvas.mfs2--;
        FileBrowserCanvas.cm = 1;
    }
    do {
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 1 != false) {
            fm2();
        }
    } while (FileBrowserCanvas.keyHeld != 48);
}

public static void fmw() throws Exception {
    // Steps both the row and the entry index down one; fm2 redraws the list once down is released.
    FileBrowserCanvas.cm++;
    ++FileBrowserCanvas.cf;
    do {
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 6 != false) {
            fm2();
        }
    } while (FileBrowserCanvas.keyHeld != 48);
}

public static void fm2() throws Exception{
    int lastKey;
    // waits until no key is held, so one press makes one step
    while (FileBrowserCanvas.keyHeld != 0) {
    }
    do {
        // At most 15 rows are shown. Moving past row 15 in a list longer than 15 scrolls by one
        // (mfs2++) and keeps the cursor on row 15. For example, with 20 entries, cm 16 becomes
        // mfs2=1, cm=15.
        if ((FileBrowserCanvas.cm > 15) & (FileBrowserCanvas.mfs - 2 > 15) != false) {
            FileBrowserCanvas.mfs2++;
            FileBrowserCanvas.cm = 15;
        }
        FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[4], 0, 0, 20);
        FileBrowserCanvas.graphics.setColor(255, 255, 210);
        FileBrowserCanvas.graphics.fillRect(5, FileBrowserCanvas.my, 230, FileBrowserCanvas.sth);
        FileBrowserCanvas.graphics.setColor(255, 255, 100);
        FileBrowserCanvas.graphics.drawRect(5, FileBrowserCanvas.my, 230, FileBrowserCanvas.sth);
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 1 != false) {
            fmu();
        }
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 6 != false) {
            fmw();
        }
        // Select opens a folder only when the entry cf is below dp, which is a folder in fmm's
        // layout.
        if ((FileBrowserCanvas.cf < FileBrowserCanvas.dp) & (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8) != false) {
            fmf();
        }
        if (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 2 != false) {
            fmd();
        }
        // Clamping to the visible count keeps the highlight on a drawn row after scrolling.
        if (FileBrowserCanvas.cm > FileBrowserCanvas.mfs - 2 - FileBrowserCanvas.mfs2 != false) {
            FileBrowserCanvas.cm = FileBrowserCanvas.mfs - 2 - FileBrowserCanvas.mfs2;
        }
        if (FileBrowserCanvas.cm < 1 != false) {
            FileBrowserCanvas.cm = 1;
        }
        // cf is kept within 1..mfs-2 so fmm[cf-1] always names a listed entry.
        if (FileBrowserCanvas.cf > FileBrowserCanvas.mfs - 2 != false) {
            FileBrowserCanvas.cf = FileBrowserCanvas.mfs - 2;
        }
        if (FileBrowserCanvas.cf < 1 != false) {
            FileBrowserCanvas.cf = 1;
        }
        // Rows start at 2*sth and step by sth, so row cm sits at sth*(cm+1). For example, with
        // sth=16 and cm=2, my=48.
        FileBrowserCanvas.my = FileBrowserCanvas.sth + FileBrowserCanvas.sth * FileBrowserCanvas.cm;
        FileBrowserCanvas.graphics.setColor(0, 0, 0);
        for (FileBrowserCanvas.i = 1; FileBrowserCanvas.mfs - 2 - FileBrowserCanvas.mfs2 >= FileBrowserCanvas.i; ++FileBrowserCanvas.i) {
            FileBrowserCanvas.graphics.drawString(FileBrowserCanvas.fmm[FileBrowserCanvas.i + FileBrowserCanvas.mfs2 - 1], 22, FileBrowserCanvas.mth, 20);
            if (FileBrowserCanvas.i < FileBrowserCanvas.dp - FileBrowserCanvas.mfs2 != false) {
                FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[9], 0, FileBrowserCanvas.mth, 20);
            }
            if (FileBrowserCanvas.i > FileBrowserCanvas.dp - 1 - FileBrowserCanvas.mfs2 != false) {
                // The last three characters act as the extension, and the comparison is
                // case-sensitive. A name shorter than three characters is taken whole.
                FileBrowserCanvas.format = new String(FileBrowserCanvas.fmm[FileBrowserCanvas.i + FileBrowserCanvas.mfs2 - 1].substring(Math.max(0, FileBrowserCanvas.fmm[FileBrowserCanvas.i + FileBrowserCanvas.mfs2 - 1].length() - 3), FileBrowserCanvas.fmm[FileBrowserCanvas.i + FileBrowserCanvas.mfs2 - 1].length()));
                if (FileBrowserCanvas.format.compareTo(String.valueOf(String.valueOf(String.valueOf("png")))) == 0 != false) {
                    FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[10], 0, FileBrowserCanvas.mth, 20);
                }
                else {
                    FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[10], 0, FileBrowserCanvas.mth, 20);
                }
            }
            FileBrowserCanvas.mth += FileBrowserCanvas.sth;
        }
        FileBrowserCanvas.mth = FileBrowserCanvas.sth + FileBrowserCanvas.sth;
        // This pass checks the entry at cf, so select held on a listed .png enters playimage, which
        // opens it.
        for (FileBrowserCanvas.i = 1; FileBrowserCanvas.mfs - 2 >= FileBrowserCanvas.i; ++FileBrowserCanvas.i) {
            if ((FileBrowserCanvas.i > FileBrowserCanvas.dp - 1) & (FileBrowserCanvas.i == FileBrowserCanvas.cf) != false) {
                FileBrowserCanvas.format = new String(FileBrowserCanvas.fmm[FileBrowserCanvas.i - 1].substring(Math.max(0, FileBrowserCanvas.fmm[FileBrowserCanvas.i - 1].length() - 3), FileBrowserCanvas.fmm[FileBrowserCanvas.i - 1].length()));
                if (FileBrowserCanvas.format.compareTo(String.valueOf(String.valueOf(String.valueOf("png")))) == 0 & (((FileBrowserCanvas.keyHeld != 0) ? FileBrowserCanvas.gameCanvas.getGameAction(FileBrowserCanvas.keyHeld) : 0) == 8)) {
                    playimage();
                }
            }
        }
        FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[0], 0, 290, 20);
        FileBrowserCanvas.graphics.setColor(255, 255, 255);
        FileBrowserCanvas.graphics.drawString(FileBrowserCanvas.put, 5, 5, 20);
        FileBrowserCanvas.gameCanvas.repaint();
        FileBrowserCanvas.gameCanvas.serviceRepaints();
        Thread.sleep(50L);
        lastKey = FileBrowserCanvas.keyCode;
        FileBrowserCanvas.keyCode = 0;
    } while (lastKey != 48);
}

public static void initialize()  throws Exception {
    FileBrowserCanvas.rng = new Random();
    FileBrowserCanvas.counters = new int[25];
    FileBrowserCanvas.keyCode = 0;
    FileBrowserCanvas.keyHeld = 0;
    FileBrowserCanvas.filesr = new String();
    FileBrowserCanvas.dirsr = new String();
    // Listings are limited by these 2000-slot arrays. Every slot starts as an empty string, not
    // null.
    FileBrowserCanvas.files = new String[2000];
    counters[0] = 0;
    do {
        FileBrowserCanvas.files[counters[0]] = new String();
        counters[0]++;
    } while (counters[0] <= 1999);
    FileBrowserCanvas.fmm = new String[2000];
    counters[0] = 0;
    do {
        FileBrowserCanvas.fmm[counters[0]] = new String();
        counters[0]++;
    } while (counters[0] <= 1999);
    FileBrowserCanvas.dirs = new String[2000];
    counters[0] = 0;
    do {
        FileBrowserCanvas.dirs[counters[0]] = new String();
        counters[0]++;
    } while (counters[0] <= 1999);
    FileBrowserCanvas.roots = new String[10];
    counters[0] = 0;
    do {
        FileBrowserCanvas.roots[counters[0]] = new String();
        counters[0]++;
    } while (counters[0] <= 9);
    FileBrowserCanvas.put = new String();
    FileBrowserCanvas.pimg = Image.createImage(1, 1);
    FileBrowserCanvas.rootsr = new String();
    FileBrowserCanvas.b = new String();
    FileBrowserCanvas.format = new String();
    FileBrowserCanvas.p = 0;
    FileBrowserCanvas.fp = 0;
    FileBrowserCanvas.dp = 0;
    FileBrowserCanvas.rp = 0;
    FileBrowserCanvas.mth = 0;
    FileBrowserCanvas.my = 0;
    FileBrowserCanvas.cm = 0;
    FileBrowserCanvas.sth = 0;
    FileBrowserCanvas.mfs = 0;
    FileBrowserCanvas.mfs2 = 0;
    FileBrowserCanvas.u = 0;
    FileBrowserCanvas.ln = 0;
    FileBrowserCanvas.l = 0;
    FileBrowserCanvas.n = 0;
    FileBrowserCanvas.ix = 0;
    FileBrowserCanvas.iy = 0;
    FileBrowserCanvas.cf = 0;
    FileBrowserCanvas.img = new Image[12];
    counters[0] = 0;
    do {
        FileBrowserCanvas.img[counters[0]] = Image.createImage(1, 1);
        counters[0]++;
    } while (counters[0] <= 11);
    FileBrowserCanvas.p1 = 0;
    FileBrowserCanvas.x = 0;
    FileBrowserCanvas.y = 0;
    FileBrowserCanvas.i = 0;
    FileBrowserCanvas.sp = 0;
    FileBrowserCanvas.x = 120;
    FileBrowserCanvas.y = 150;
    FileBrowserCanvas.sp = 1;
    FileBrowserCanvas.fp = 1;
    FileBrowserCanvas.dp = 1;
    FileBrowserCanvas.put = new String("");
    FileBrowserCanvas.rp = 1;
    FileBrowserCanvas.mth = 0;
    FileBrowserCanvas.my = 0;
    FileBrowserCanvas.cm = 1;
    FileBrowserCanvas.u = 1;
    FileBrowserCanvas.cf = 1;
    FileBrowserCanvas.rootsr = new String(Lib_jsr75i.get_roots());
    // sth is the font height and serves as the row pitch of both lists.
    FileBrowserCanvas.sth = FileBrowserCanvas.graphics.getFont().getHeight();
    // rp starts at 1 and ends one past the number of roots. roots holds 10, so an eleventh root
    // throws.
    while (FileBrowserCanvas.rootsr.length() != 0) {
        FileBrowserCanvas.p = FileBrowserCanvas.rootsr.indexOf(String.valueOf('|'));
        FileBrowserCanvas.roots[FileBrowserCanvas.rp - 1] = FileBrowserCanvas.rootsr.substring(0, FileBrowserCanvas.p);
        FileBrowserCanvas.rootsr = new String(FileBrowserCanvas.rootsr.substring(FileBrowserCanvas.p + 1, FileBrowserCanvas.rootsr.length()));
        ++FileBrowserCanvas.rp;
    }
    // Loads /1.png through /12.png into img[0] to img[11], replacing the 1x1 placeholders.
    for (FileBrowserCanvas.i = 1; 12 >= FileBrowserCanvas.i; ++FileBrowserCanvas.i) {
        FileBrowserCanvas.img[FileBrowserCanvas.i - 1] = Image.createImage(String.valueOf(String.valueOf(String.valueOf('/')) + FileBrowserCanvas.i) + ".png");
    }
    // img[11] is shown as the opening screen for 3 seconds.
    FileBrowserCanvas.graphics.drawImage(FileBrowserCanvas.img[12 - 1], 0, 0, 20);
    FileBrowserCanvas.gameCanvas.repaint();
    FileBrowserCanvas.gameCanvas.serviceRepaints();
    Thread.sleep(3000L);
    main();
    // Reached only if main returns.
    AppMidlet.fw.destroyApp(true);
    }
}
