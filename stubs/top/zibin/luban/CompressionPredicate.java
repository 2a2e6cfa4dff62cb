/* Stand-in for Luban (top.zibin.luban, image compression), not served by the registry; written from this app's callers. */
package top.zibin.luban;

/** Decides for a path whether it is compressed (true) or handed on unchanged (false). */
public interface CompressionPredicate {
    boolean apply(String path);
}
