/*
 * Declares typed cache lookups by integer id, two put forms, full clearing and trimming by level.
 */
package unnamed;

public interface MemoryCacheHelper {
    <T> T get(int methodId, Class<T> clazz);

    <T> T getExact(int methodId, Class<T> clazz);

    @Deprecated
    <T> void put(T data, Class<T> clazz);


    <T> void put(T encoded);

    void clearMemory();

    void trimMemory(int level);
}
