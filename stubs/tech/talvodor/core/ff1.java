// Stand-in for media3's DefaultExtractorsFactory extension-loader constructor supplier (renamed).
package tech.talvodor.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public interface ff1 {
    Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
