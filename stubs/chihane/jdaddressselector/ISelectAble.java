// Stand-in for JDAddressSelector (chihane.jdaddressselector, a modified generic fork), which no registry serves:
// one choosable place.
package chihane.jdaddressselector;

public interface ISelectAble {
    String getName();

    String getId();

    Object getArg();
}
