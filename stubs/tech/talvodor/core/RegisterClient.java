// Stand-in for Play services' cloud-messaging Rpc client under its renamed name; the register callback only names it.
package tech.talvodor.core;

public class RegisterClient {
}
