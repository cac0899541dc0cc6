/*
 * Searches Android view hierarchies for views of a given class that also pass optional filters on
 * id, excluded class names and class-name prefix, appending matches to a caller-owned list.
 * collectViewsInActivity can start from a view chosen by id, then scan from the topmost ViewGroup
 * above the activity's content view. Every search path ends in the recursive depth-first walk
 * collectMatchingViews, which tests each child with matchesView. getActivity goes the other way,
 * climbing from a view to find its hosting Activity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ViewFinder
{
  /**
   * A viewId of -1 skips the targeted lookup. Otherwise the view with that id is tested by class
   * only, not by the other filters, and then its descendants are searched. A null view simply adds
   * nothing. Without stopAtFirst the later full scan visits that subtree again, and results is
   * never de-duplicated.
   */
  public static <E extends View> void collectViewsInActivity(Activity activity, Class<E> viewClass, int viewId, String classPrefix, boolean stopAtFirst, boolean searchInsideMatches, List<Integer> allowedIds, List<String> excludedClassNames, List<E> results)
  {
    if (-1 != viewId)
    {
      View startView = activity.findViewById(viewId);
      if (viewClass.isInstance(startView))
      {
        ((List) results).add(startView);
        if (stopAtFirst) {
          return;
        }
      }
      collectMatchingViews(startView, viewClass, classPrefix, stopAtFirst, searchInsideMatches, allowedIds, excludedClassNames, results);
      if ((results.size() > 0) && (stopAtFirst)) {
        return;
      }
    }
    // The content view is only an entry point: collectViewsFromRoot climbs above it, so views
    // outside the content frame are scanned too.
    View contentView = activity.findViewById(android.R.id.content);
    if (null != contentView) {
      collectViewsFromRoot(contentView, viewClass, classPrefix, stopAtFirst, searchInsideMatches, allowedIds, excludedClassNames, results);
    }
  }
  
  /**
   * Climbs while the parent is a ViewGroup, stopping below the first parent that is not, such as a
   * window's root ViewParent. Only the descendants of that view are tested, never the view itself.
   */
  private static <E extends View> void collectViewsFromRoot(View view, Class<E> viewClass, String classPrefix, boolean stopAtFirst, boolean searchInsideMatches, List<Integer> allowedIds, List<String> excludedClassNames, List<E> results)
  {
    View root = view;
    while ((root.getParent() != null) && ((root.getParent() instanceof ViewGroup))) {
      root = (View)root.getParent();
    }
    collectMatchingViews(root, viewClass, classPrefix, stopAtFirst, searchInsideMatches, allowedIds, excludedClassNames, results);
  }
  
  public static <E extends View> void collectViews(View view, Class<E> viewClass, boolean stopAtFirst, boolean searchInsideMatches, List<Integer> allowedIds, List<String> excludedClassNames, List<E> results)
  {
    collectMatchingViews(view, viewClass, null, stopAtFirst, searchInsideMatches, allowedIds, excludedClassNames, results);
  }
  
  /**
   * Walks children in index order, depth first; the view passed in is never tested. A matched
   * child is searched further only when searchInsideMatches is true, while an unmatched child is
   * always searched. For children A (no match, holding match A1) then B (match) with stopAtFirst,
   * results gets only A1.
   */
  public static <E extends View> void collectMatchingViews(View view, Class<E> viewClass, String classPrefix, boolean stopAtFirst, boolean searchInsideMatches, List<Integer> allowedIds, List<String> excludedClassNames, List<E> results)
  {
    if (!(view instanceof ViewGroup)) {
      return;
    }
    ViewGroup group = (ViewGroup)view;
    int i = 0;
    while (i < group.getChildCount())
    {
      View child = group.getChildAt(i);
      if (matchesView(child, viewClass, classPrefix, allowedIds, excludedClassNames))
      {
        ((List) results).add(child);
        if (stopAtFirst) {
          return;
        }
        if (searchInsideMatches) {
          collectMatchingViews(child, viewClass, classPrefix, stopAtFirst, searchInsideMatches, allowedIds, excludedClassNames, results);
        }
      }
      else
      {
        collectMatchingViews(child, viewClass, classPrefix, stopAtFirst, searchInsideMatches, allowedIds, excludedClassNames, results);
        // This checks the list's total size, so with stopAtFirst any entries already present on
        // entry end the walk after the first unmatched child's subtree.
        if ((results != null) && (results.size() > 0) && (stopAtFirst)) {
          return;
        }
      }
      i += 1;
    }
  }
  
  /**
   * All four tests must pass. An empty or null allowedIds means no id filter, not "allow none".
   * The prefix is checked against the fully qualified runtime class name, and a null view fails
   * the class check.
   */
  public static <E extends View> boolean matchesView(View view, Class<E> viewClass, String classPrefix, List<Integer> allowedIds, List<String> excludedClassNames)
  {
    return (viewClass.isInstance(view)) && ((isNullOrEmpty(allowedIds)) || (allowedIds.contains(Integer.valueOf(view.getId())))) && (!isExcludedClass(excludedClassNames, view)) && ((classPrefix == null) || (view.getClass().getName().startsWith(classPrefix)));
  }
  
  private static boolean isNullOrEmpty(List list)
  {
    return (list == null) || (list.isEmpty());
  }
  
  /**
   * Compares the exact runtime class name, so subclasses of an excluded class still match.
   */
  private static boolean isExcludedClass(List<String> excludedClassNames, View view)
  {
    return (excludedClassNames != null) && (excludedClassNames.contains(view.getClass().getName()));
  }
  
  /**
   * Climbs to the nearest ancestor with id android.R.id.content, or the topmost View ancestor,
   * then unwraps ContextWrapper base contexts until an Activity appears. If that fails, it checks
   * the context of a content view below the original view, without unwrapping. A null view returns
   * null.
   */
  public static Activity getActivity(View view)
  {
    if (view != null)
    {
      View current = view;
      while ((current.getId() != android.R.id.content) && ((current.getParent() instanceof View))) {
        current = (View)current.getParent();
      }
      // A context that is not a ContextWrapper ends the loop. Activity is itself a ContextWrapper,
      // so it is caught as soon as it appears.
      for (Context context = current.getContext(); (context instanceof ContextWrapper); context = ((ContextWrapper)context).getBaseContext()) {
        if ((context instanceof Activity)) {
          return (Activity)context;
        }
      }
      if (null != view)
      {
        View contentView = view.findViewById(android.R.id.content);
        if ((null != contentView) && ((contentView.getContext() instanceof Activity))) {
          return (Activity)contentView.getContext();
        }
      }
    }
    return null;
  }
}
