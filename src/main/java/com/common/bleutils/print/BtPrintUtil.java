/*
 * Static helpers that append ESC/POS control bytes and GBK-encoded text to a List<Byte> owned by
 * the caller, which fills it in print order. Layout is counted in bytes against a 32-byte line, or
 * 16 when double width is on. Padding and wrapping therefore count GBK bytes: two for a Chinese
 * character, one for ASCII. Style helpers set alignment or print mode, and most text helpers
 * switch them back to normal after their line. Several text helpers build their string in one
 * shared static StringBuffer and clear it before use.
 */
package com.common.bleutils.print;

import com.dorronor.waimaibiz.model.MutipleColumn;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class BtPrintUtil {
    /**
     * Scratch buffer reused by the text helpers. Each helper clears it first, so its contents are
     * only meaningful within one call.
     */
    private static StringBuffer sb = new StringBuffer();
    private static final String SEPARATOR = "$";
    /**
     * Bytes that fit on one line at normal width. It is halved wherever double width is on.
     */
    private static final int LINE_BYTE_SIZE = 32;

    public static void addText(List<Byte> list, String content) {
        byte[] bytes = new byte[0];
        try {
            // GBK is used because every width here is counted in GBK bytes. If the encoding is
            // unsupported, the exception is printed and nothing is appended.
            bytes = content.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        for (byte b : bytes) {
            list.add(b);
        }
    }

    /**
     * 左右对齐显示
     */
    public static void addAlignBorderText(List<Byte> list, String leftText, String rightText, boolean isBigFonts) {
        int totalByteSize = LINE_BYTE_SIZE;
        //设置左对齐
        setAlign(list, 0);
        if (isBigFonts) {
            // Big fonts turn on bold, double height and double width together, so only 16 bytes
            // fit per line.
            setFonts(list, true, true, true, false);
            totalByteSize = LINE_BYTE_SIZE / 2;
        }
        try {
            byte[] leftByte = leftText.getBytes("GBK");
            byte[] rightByte = rightText.getBytes("GBK");
            // Spaces fill the gap so the right text ends at the line edge. For example, with big
            // fonts, "Total" (5 bytes) and "12.50" (5 bytes) leave 6 spaces. When both texts
            // together reach or pass the width, no padding is added and they print back to back.
            int emptyByteSize = totalByteSize - (leftByte.length + rightByte.length);
            List<Byte> emptyByteList = null;
            //需要填充空字符串
            if (emptyByteSize > 0) {
                emptyByteList = new ArrayList<>();
                for (int i = 0; i < emptyByteSize; i++) {
                    addText(emptyByteList, " ");
                }
            }
            //添加左字符串bytes
            for (byte b : leftByte) {
                list.add(b);
            }
            //添加填充字节
            if (emptyByteList != null) {
                list.addAll(emptyByteList);
            }
            //添加右字符串bytes
            for (byte b : rightByte) {
                list.add(b);
            }
            addText(list, "\n");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * 这里的粗体其实调用了emphasized
     */
    public static void addTitle(List<Byte> list, String title, boolean isBoldStyle, boolean isBigFonts) {

        // Text is centred. With either flag set, bold and double height turn on, plus double width
        // when isBoldStyle is true. Font and alignment are then reset to normal and left.
        setAlign(list, 1);

        if (isBoldStyle||isBigFonts){
            setFonts(list,true,true,isBoldStyle,false);
        }

        sb.delete(0, sb.length());
        sb.append(title + "\n");

        addText(list, sb.toString());

        if (isBoldStyle||isBigFonts){
            setFonts(list,false,false,false,false);
        }

        setAlign(list, 0);
    }

    /**
     * Unlike the other helpers this is an instance method. It forces the normal font, centres the
     * text, then restores left alignment.
     */
    public void addName(List<Byte> list, String title) {
        setAlign(list, 1);

        setFonts(list,false,false,false,false);

        sb.delete(0, sb.length());
        sb.append(title + "\n");

        addText(list, sb.toString());

        setAlign(list, 0);
    }

    /**
     * 左对齐添加一行内容，可选加粗或放大字体
     */
    public static void addBoldContent(List<Byte> list, String content, boolean isBoldStyle, boolean isBigFonts) {
        setAlign(list, 0);
        // Same bold and big rules as addTitle, but left aligned. Only the font is reset
        // afterwards.
        if (isBoldStyle||isBigFonts) {
            setFonts(list, true, true, isBoldStyle, false);
        }
        sb.delete(0, sb.length());
        sb.append(content + "\n");
        addText(list, sb.toString());
        if (isBoldStyle||isBigFonts){
            setFonts(list,false,false,false,false);
        }
    }

    /**
     * 类似这样的东西 --------- title --------
     */
    public static void addDividerLineText(List<Byte> list, String title, boolean isDoubleWidth, boolean isDoubleHeight) {
        try {
            // isDoubleHeight goes to the height bit and isDoubleWidth to the width bit. Bold and
            // underline stay off.
            setFonts(list, false, isDoubleHeight, isDoubleWidth, false);
            // The surrounding spaces count toward the width.
            String text = String.format(" %s ", title);
            int totalLineLenght = LINE_BYTE_SIZE;
            //双宽字符显示的是16个字符
            if (isDoubleWidth) {
                totalLineLenght = LINE_BYTE_SIZE / 2;
            }
            byte[] bytes = text.getBytes("GBK");
            int leftByte = 0, rightByte = 0;
            //如果text的文本内容小于整行长度，需要填充“-”
            if (totalLineLenght > bytes.length) {
                // Odd padding gives the extra dash to the right. For example, " ABC " is 5 bytes,
                // leaving 27 dashes: 13 left and 14 right. A title as wide as the line or wider
                // gets no dashes.
                int emptyCount = totalLineLenght - bytes.length;
                leftByte = emptyCount / 2;
                rightByte = emptyCount - leftByte;
            }
            for (int i = 0; i < leftByte; i++) {
                addText(list, "-");//左边填充“-”
            }
            for (byte b : bytes) {
                list.add(b);//添加内容
            }
            for (int j = 0; j < rightByte; j++) {
                addText(list, "-");//右边填充“-”
            }
            //这里要恢复，不然影响后面的样式
            setFonts(list, false, false, false, false);
            // The newline is sent after the font reset, so it goes out in normal mode.
            addText(list, "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂时写死
     * weight之和请整除32
     */
    public static void addThreeColumnsData(List<Byte> list, MutipleColumn mutipleColumn, boolean isBigFonts) {
        setAlign(list, 0);

        // Only double height is used, so the full 32-byte width still holds.
        setFonts(list, false, isBigFonts, false, false);

        int weithSum = mutipleColumn.leftColumn.weight + mutipleColumn.middleColumn.weight + mutipleColumn.rightColumn.weight;
        // The weights must divide 32 so each column gets a whole number of bytes. For example,
        // weights 2, 1 and 1 sum to 4, giving 8 bytes per unit and columns of 16, 8 and 8. A sum
        // such as 3 throws, after the alignment and font bytes are already appended.
        if (LINE_BYTE_SIZE % weithSum != 0) {
            throw new IllegalArgumentException("weith之和要能整除32");
        }
        int subByteLength = LINE_BYTE_SIZE / weithSum;

        ArrayList<ArrayList<Byte>> left = getAutoNewLineData(mutipleColumn.leftColumn.weight * subByteLength, mutipleColumn.leftColumn.text);
        ArrayList<ArrayList<Byte>> middle = getAutoNewLineData(mutipleColumn.middleColumn.weight * subByteLength, mutipleColumn.middleColumn.text);
        ArrayList<ArrayList<Byte>> right = getAutoNewLineData(mutipleColumn.rightColumn.weight * subByteLength, mutipleColumn.rightColumn.text);

        //第一列数据添加新的一行
        addColumData(list, mutipleColumn.leftColumn.weight * subByteLength, left.get(0), true, false);
        // On the first row the left column is padded on its right, while the middle and right
        // columns are padded on their left so their text ends at the column edge. The right column
        // ends the line.
        addColumData(list, mutipleColumn.middleColumn.weight * subByteLength, middle.get(0), false, false);
        addColumData(list, mutipleColumn.rightColumn.weight * subByteLength, right.get(0), false, true);

        //第一列超过了一行
        if (left.size() > 1) {
            // Wrapped rows of the left column follow, one per line. Only the first row of the
            // middle and right columns is printed.
            for (int i = 1; i < left.size(); i++) {
                addColumData(list, mutipleColumn.leftColumn.weight * subByteLength, left.get(i), true, true);
            }
        }

        // Fonts return to normal so later lines are unaffected.
        setFonts(list, false, false, false, false);
    }

    /**
     * @param emptyWrap    是否需要换行
     */
    private static void addColumData(List<Byte> list, int byteSize, List<Byte> bytes, boolean isLeft, boolean emptyWrap) {
        //需要填充
        int emptySize = byteSize - bytes.size();
        // Pads to byteSize with spaces. When bytes already fill or exceed the width, no padding is
        // added. With isLeft the padding goes after the text, otherwise before it. For example,
        // "x2" in an 8-byte column becomes six spaces then "x2".
        List<Byte> emptyByteList = new ArrayList<>();
        if (emptySize > 0) {
            for (int i = 0; i < emptySize; i++) {
                addText(emptyByteList, " ");
            }
        }
        if (!isLeft && !emptyByteList.isEmpty()) {
            list.addAll(emptyByteList);
        }
        list.addAll(bytes);
        if (isLeft && !emptyByteList.isEmpty()) {
            list.addAll(emptyByteList);
        }
        if (emptyWrap) {
            addText(list, "\n");
        }
    }

    /**
     * Wraps text one char at a time, counting GBK bytes. A character that would push the row past
     * weightByteSize starts a new row, so a two-byte character never splits. For example, width 16
     * and nine Chinese characters give a 16-byte row and a 2-byte row. Empty text returns an empty
     * list.
     */
    private static ArrayList<ArrayList<Byte>> getAutoNewLineData(int weightByteSize, String data) {
        ArrayList<ArrayList<Byte>> lineDataList = new ArrayList<ArrayList<Byte>>();
        char[] charArray = data.toCharArray();
        ArrayList<Byte> oneRowData = new ArrayList<>();
        for (int j = 0; j < charArray.length; j++) {
            char item = charArray[j];
            byte[] contentBytes = getContentBytes(String.valueOf(item));
            //字节数溢出一行了，另起一行
            if (oneRowData.size() + contentBytes.length > weightByteSize) {
                lineDataList.add(oneRowData);
                //创建新的一行数据
                oneRowData = new ArrayList<>();
                addBytes(oneRowData, contentBytes);
            } else {
                addBytes(oneRowData, contentBytes);
            }
        }
        // The last partial row is kept. An empty row is never added here.
        if (!oneRowData.isEmpty()) {
            lineDataList.add(oneRowData);
        }
        return lineDataList;
    }

    private static void addBytes(List<Byte> oneRowData, byte[] contentBytes) {
        for (byte item1 : contentBytes) {
            oneRowData.add(item1);
        }
    }

    /**
     * Returns an empty array when GBK is unsupported.
     */
    private static byte[] getContentBytes(String content) {
        byte[] bytes = new byte[0];
        try {
            bytes = content.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Returns 0 when GBK is unsupported.
     */
    private static int getContentByteLength(String content) {
        byte[] bytes = new byte[0];
        try {
            bytes = content.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bytes.length;
    }

    /**
     * Appends the content and a newline using whatever alignment and font are currently set.
     */
    public static void addLineText(List<Byte> list, String content) {
        sb.delete(0, sb.length());
        sb.append(content + "\n");

        addText(list, sb.toString());
    }

    public static void addSplitLine(List<Byte> list) {
        sb.delete(0, sb.length());
        // Thirty-two repetitions of "- " make 64 bytes, twice the normal line width.
        for (int i = 0; i < 32; i++) {
            sb.append("- ");
        }
        sb.append("\n");

        addText(list, sb.toString());
    }

    public static void addCustomSplitLine(List<Byte> list, int lineByteSize) {
        sb.delete(0, sb.length());
        // Each repetition is 2 bytes, so lineByteSize 16 gives one 32-byte normal line.
        for (int i = 0; i < lineByteSize; i++) {
            sb.append("- ");
        }
        sb.append("\n");

        addText(list, sb.toString());
    }

    /**
     * Repeats split 32 times, so a one-byte split fills exactly one normal line.
     */
    public void addSplitLine(List<Byte> list, String split) {
        sb.delete(0, sb.length());
        for (int i = 0; i < 32; i++) {
            sb.append(split);
        }
        sb.append("\n");

        addText(list, sb.toString());
    }

    public static void addSeparate(List<Byte> list, int num) {
        sb.delete(0, sb.length());
        // Appends num newlines. Zero or a negative num appends nothing.
        for (int i = 0; i < num; i++) {
            sb.append("\n");
        }
        addText(list, sb.toString());
    }

    /**
     * 走纸
     */
    public static void cutter(List<Byte> list) {
        // ESC d with n = 10 prints the buffered data and feeds ten lines.
        final byte[] cutter = new byte[]{0x1B, 0x64, 0x0A};

        addBytes(list, cutter);
    }

    /**
     * 初始化打印机
     */
    public static void init(List<Byte> list) {
        //ESC @ ，打印机初始化
        byte[] initPrinter = new byte[]{27, 64};
        // ESC @ resets the printer's modes to their defaults.
        for (byte b : initPrinter) {
            list.add(b);
        }
    }

    /**
     * 打印机对齐方式设置
     *
     * @param align 0：左对齐，1：居中，2：右对齐
     */

    public static void setAlign(List<Byte> list, int align) {
        // ESC a n, with n taken straight from align.
        byte[] bytes = new byte[]{0x1b, 0x61, (byte) align};
        for (byte b : bytes) {
            list.add(b);
        }
    }

    /**
     * 设置字体样式：加粗、倍高、倍宽、下划线
     */
    public static void setFonts(List<Byte> list, boolean b, boolean h, boolean w, boolean d) {
        byte[] bytes = new byte[3];
        bytes[0] = 0x1B; // ESC
        bytes[1] = 0x21;
        // ESC ! mode bits are 0x08 emphasized, 0x10 double height, 0x20 double width and 0x80
        // underline. For example, bold plus double height gives 0x18. Each call replaces the whole
        // mode, so all false resets it.
        bytes[2] = (byte) ((b ? 0x08 : 0x00) | (h ? 0x10 : 0x00) | (w ? 0x20 : 0x00) | (d ? 0x80 : 0x00));
        for (byte ins : bytes) {
            list.add(Byte.valueOf(ins));
        }
    }


    /**
     * 获取各项中最长的GBK字节长度
     */
    private int getMaxLength(Object[] objects) {
        // Largest GBK length among the items' toString values. An empty array gives 0.
        int length = 0;
        for (Object o : objects) {
            int subLength = getBytesLength(o.toString());
            if (subLength > length) {
                length = subLength;
            }
        }
        return length;
    }

    private int getBytesLength(String s) {
        // Uses a Charset, so there is no checked exception. Charset.forName throws if GBK is
        // unavailable.
        return s.getBytes(Charset.forName("GBK")).length;
    }
}
