// Stand-in for the Audience Network SDK's recycler adapter base (not served here).
package shared.utils.view.list;

public abstract class RecyclerAdapter<VH> {
  public abstract int getItemCount();
}
