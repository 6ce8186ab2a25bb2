// Stand-in for the Audience Network SDK's recycler adapter base, which is not served here.
package shared.utils.view.list;

public abstract class RecyclerAdapter<VH> {
  public abstract int getItemCount();
}
