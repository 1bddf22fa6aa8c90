/*
 * Binds AlbumManagerActivity's title text view and sends clicks on the back button and the two
 * album rows to its onClick(View). bind records each clickable view on an InnerUnbinder, and
 * unbind() later nulls the title field, removes the three listeners and rejects a second call.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dida.shop.R;

public class AlbumManagerActivity$$ViewBinder<T extends AlbumManagerActivity>
  implements ViewBinder<T>
{
  public Unbinder bind(Finder finder, final T target, Object source)
  {
    AlbumManagerActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleName = ((TextView)finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'"));
    // The back button is click-only; its id comes from com.dida.shop.R, while the album rows use
    // com.dorronor.waimaibiz.R.
    View view = (View)finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    // Each row gets its own debounced listener, but both call the same onClick, which switches on
    // the view id.
    view = (View)finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_evi_album, "method 'onClick'");
    unbinder.llEviAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = (View)finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_product_album, "method 'onClick'");
    unbinder.llProductAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    return unbinder;
  }
  
  protected AlbumManagerActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder<T>(target);
  }
  
  protected static class InnerUnbinder<T extends AlbumManagerActivity>
    implements Unbinder
  {
    View llEviAlbumView;
    View llProductAlbumView;
    /**
     * Set to null after the first unbind(), which makes any later call throw.
     */
    private T target;
    View titleBackView;
    
    protected InnerUnbinder(T target)
    {
      this.target = target;
    }
    
    public final void unbind()
    {
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(this.target);
      this.target = null;
    }
    
    /**
     * Only titleName is a field here; the three clickable views exist just as stored references so
     * their listeners can be removed.
     */
    protected void unbind(T activity)
    {
      activity.titleName = null;
      this.titleBackView.setOnClickListener(null);
      this.llEviAlbumView.setOnClickListener(null);
      this.llProductAlbumView.setOnClickListener(null);
    }
  }
}
