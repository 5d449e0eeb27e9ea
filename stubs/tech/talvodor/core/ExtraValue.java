// Stand-in for the value type named by a lifecycle CreationExtras key (renamed internal).
package tech.talvodor.core;

public class ExtraValue {
}
