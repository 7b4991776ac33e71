/*
 * Writes the placeholder art of buttons that show no text: one solid shape in the placeholder's colour with a
 * short word on it, so the button tells what it does. Run once from the project's root, and commit the files:
 *   java tools/LabelArt.java
 * Needs Debian's fonts-wqy-microhei (a CJK font). The files go to src/main/res/drawable-xhdpi/ at twice their
 * size in dp, so the word stays sharp on the launch screen (xhdpi); a file of the same name in drawable/ is
 * removed. Each drawable keeps its name, shape and colour (two states keep two colours).
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

public class LabelArt {
    static final String FONT = "/usr/share/fonts/truetype/wqy/wqy-microhei.ttc";
    static final String OUT = "src/main/res/drawable-xhdpi/";

    // name, shape (square or circle), size in dp, colour, word
    static final String[][] ART = {
        {"title_back", "circle", "48", "ffffff", "返回"},
        {"titlebar_back", "square", "48", "9a6d61", "返回"},
        {"img_share", "square", "48", "aa9495", "分享"},
        {"img_title_collect_normal", "square", "48", "bfb48e", "收藏"},
        {"img_title_collect_pressed", "square", "48", "64aaa8", "已收藏"},
        {"img_title_comment_selector", "square", "48", "c675db", "评论"},
        {"settings_icon", "square", "40", "5a5a5a", "设置"},
        {"session_eye_hidden", "circle", "20", "9098b0", "显示"},
        {"session_eye_shown", "circle", "20", "ffffff", "隐藏"},
        {"passenger_edit", "circle", "48", "bbbbbb", "编辑"},
        {"icon_success_green_check", "square", "48", "ce987c", "已选"},
        {"icon_success_green_uncheck", "square", "48", "7775cf", "选择"},
        {"man", "square", "48", "8277b8", "成人"},
        {"child", "square", "48", "93b489", "儿童"},
        {"baby", "square", "48", "cc619e", "婴儿"},
    };

    public static void main(String[] args) throws Exception {
        Font base = Font.createFonts(new File(FONT))[0];
        new File(OUT).mkdirs();
        for (String[] a : ART) {
            int px = Integer.parseInt(a[2]) * 2;
            boolean circle = a[1].equals("circle");
            Color bg = new Color(Integer.parseInt(a[3], 16));
            BufferedImage img = new BufferedImage(px, px, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(bg);
            if (circle) {
                g.fill(new Ellipse2D.Double(0, 0, px, px));
            } else {
                g.fillRect(0, 0, px, px);
            }
            // The largest size at which the word fits the shape's inner box.
            double room = circle ? 0.78 : 0.86;
            float size = px * 0.5f;
            FontMetrics fm;
            do {
                g.setFont(base.deriveFont(Font.PLAIN, size));
                fm = g.getFontMetrics();
                size -= 0.5f;
            } while (fm.stringWidth(a[4]) > px * room || fm.getAscent() > px * 0.5);
            g.setColor(contrast(bg));
            int x = (px - fm.stringWidth(a[4])) / 2;
            int y = (px - fm.getAscent() - fm.getDescent()) / 2 + fm.getAscent();
            g.drawString(a[4], x, y);
            g.dispose();
            ImageIO.write(img, "png", new File(OUT + a[0] + ".png"));
            new File("src/main/res/drawable/" + a[0] + ".png").delete();
            new File("src/main/res/drawable/" + a[0] + ".xml").delete();
        }
    }

    /** Dark or white text, whichever stands out more from the colour. */
    static Color contrast(Color bg) {
        double l = lum(bg);
        double dark = (l + 0.05) / (lum(new Color(0x222222)) + 0.05);
        double light = 1.05 / (l + 0.05);
        return dark >= light ? new Color(0x222222) : Color.WHITE;
    }

    static double lum(Color c) {
        double[] v = {c.getRed() / 255.0, c.getGreen() / 255.0, c.getBlue() / 255.0};
        for (int i = 0; i < 3; i++) {
            v[i] = v[i] <= 0.03928 ? v[i] / 12.92 : Math.pow((v[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * v[0] + 0.7152 * v[1] + 0.0722 * v[2];
    }
}
