package app.editor.listener;

import android.view.View;

public final class CategoryClickListener implements View.OnClickListener {
   public final CategoryAdapter.ViewHolder holder;

   public CategoryClickListener(CategoryAdapter.ViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      CategoryAdapter adapter = holder.adapter;
      // Passes the type of adapter.categories at index holder.getAdapterPosition() to the adapter's listener.
      adapter.listener.onCategorySelected(adapter.categories.get(holder.getAdapterPosition()).type);
   }
}
