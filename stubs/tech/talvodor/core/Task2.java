// Stand-in for Retrofit's Call under its renamed name: a retrofit2.Call, made by ApiCallAdapterFactory.
package tech.talvodor.core;

public interface Task2<T> extends retrofit2.Call<T> {
}
