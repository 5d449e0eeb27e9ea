// Stand-in for Retrofit's Call (renamed), as the response callbacks receive it.
package tech.talvodor.core;

public interface Request {
}
