/*
 * Lazily creates one shared LazySingleton on first request, using double-checked locking.
 */
package app.util;

/**
 * 懒汉式单例模式实现类
 */
public class LazySingleton {
    
    // 静态变量，用于保存唯一实例
    public static LazySingleton instance;

    /**
     * 获取单例实例的公有方法，使用双重检查锁
     * @return LazySingleton的唯一实例
     */
    public static LazySingleton getInstance() {
        // 第一重检查
        if (instance == null) {
            // The inner check stops a thread that waited on the lock from creating a second
            // instance.
            synchronized (LazySingleton.class) {
                // 第二重检查
                if (instance == null) {
                    // 创建唯一实例
                    instance = new LazySingleton();
                }
            }
        }
        return instance;
    }
}
