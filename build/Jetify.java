/*
 * Collects every file ending in .class under each directory given on the command line, rewrites
 * the strings in its constant pool with map, and writes the file back only when some string
 * changed. rewrite copies the header and every pool entry field by field and edits only the Utf8
 * entries. It then copies the rest of the file untouched, because everything after the pool refers
 * to constants by index, and the indexes stay the same while only the entry lengths change. An
 * unknown pool tag ends the run with an IOException.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * What Android's Jetifier does, for the class files of a library that was built against the old
 * support library (SmartRefreshLayout 2.x): rewrites the names in each class's constant pool from
 * android.support.* to their androidx (and Material) names. Usage: java Jetify.java DIR...
 */
public class Jetify {

    /**
     * Pairs are applied in order, so a longer prefix must come before a shorter one that it starts
     * with. Once android/support/v4/view/ViewPager has become androidx/viewpager/widget/ViewPager,
     * the later android/support/v4/view/ prefix no longer matches it.
     */
    private static final String[][] MAP = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/view/animation/", "androidx/interpolator/view/animation/"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    };

    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            List<Path> classes;
            try (Stream<Path> walk = Files.walk(Paths.get(dir))) {
                // The paths are collected first, so the walk is closed before any file is
                // rewritten.
                classes = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : classes) {
                byte[] in = Files.readAllBytes(file);
                byte[] out = rewrite(in);
                if (out != null) Files.write(file, out);
            }
        }
    }

    private static String map(String s) {
        for (String[] m : MAP) {
            s = s.replace(m[0], m[1]);
            // Also maps the dotted form, as in a class name held in a string constant.
            s = s.replace(m[0].replace('/', '.'), m[1].replace('/', '.'));
        }
        return s;
    }

    /** The class file with its Utf8 constants mapped, or null when none changed. */
    private static byte[] rewrite(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(bytes));
        ByteArrayOutputStream buf = new ByteArrayOutputStream(bytes.length + 256);
        DataOutputStream out = new DataOutputStream(buf);
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        // Pool indexes start at 1, and count is one more than the number of slots.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    // readUTF and writeUTF use the same length-prefixed modified UTF-8 as the
                    // class file format, so a mapped string is written back with its new length.
                    String s = in.readUTF();
                    String m = map(s);
                    changed |= !m.equals(s);
                    out.writeUTF(m);
                    break;
                }
                case 7: case 8: case 16: case 19: case 20:
                    out.writeShort(in.readUnsignedShort());
                    break;
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(in.readInt());
                    break;
                case 5: case 6:
                    out.writeLong(in.readLong());
                    // Long and double constants take two pool slots, so the next index is skipped.
                    i++;
                    break;
                default:
                    throw new IOException("constant pool tag " + tag);
            }
        }
        // Null tells main to leave the file as it is.
        if (!changed) return null;
        in.transferTo(out);
        out.flush();
        return buf.toByteArray();
    }
}
