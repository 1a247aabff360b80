/*
 * Feeds an ExpandableListView with dictionary word groups: each WordGroup in groups supplies a
 * header title and a list of child entries, and each entry is a List whose item 0 is the top text
 * and whose later items become tags, a joined line or numbered definitions. The constructor reads
 * theme colours once and builds template drawables. The view methods reuse holders kept in view
 * tags and give each row a fresh drawable built from a template's constant state. A group whose
 * expanded flag is set is expanded once, the first time it is drawn. Most methods catch exceptions
 * and pass them to AppUtils.getStackTrace instead of throwing.
 */
package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnotor.ui.SimpleOvalTagsView;
import com.eltefen.hi.DictionaryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class DictionaryExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Set in the constructor from ThemeColors.isDark and applied to every tags view when its row
	 * is first inflated.
	 */
	public int tagColor, tagTextColor;
	public StateListDrawable addIcon, removeIcon;

	/**
	 * Templates only: they are never attached to a view directly, and each row gets a new Drawable
	 * made from their constant state.
	 */
	public LayerDrawable childBg, childBgSelected, groupBg, groupBgExpanded;
	public int dividerRes, linkColor, titleColor;

	public final int childLayoutRes, groupLayoutRes;
	/**
	 * When false, the group divider stays hidden even for expanded groups.
	 */
	public boolean showIndicator;

	/**
	 * The register, unregister and notify overrides below all use this observable instead of the
	 * base class's, so they must stay consistent with each other.
	 */
	public final DataSetObservable observers = new DataSetObservable();
	public final WordDetailsView listener;
	public final boolean useWideLayout;

	/**
	 * Holds WordGroup objects; every access casts them.
	 */
	public final List groups;

	public final DictionaryActivity activity;
	public final LayoutInflater inflater;

	/**
	 * If building colours or drawables throws, the exception is logged and the fields not yet
	 * assigned keep their defaults: null drawables and zero colours.
	 */
	public DictionaryExpandableAdapter(DictionaryActivity ctx, ArrayList items, WordDetailsView view) {
		activity = ctx;
		int theme = ctx.themeId;
		// themes 14 to 17 show the synonyms as text instead of tags
		useWideLayout = theme == 14 || theme == 16 || theme == 15 || theme == 17;
		listener = view;
		groups = items;
		inflater = LayoutInflater.from(ctx);
		// useAltLayout selects the "_c" layouts here and the "_c" backgrounds below.
		childLayoutRes = ctx.useAltLayout ? LayoutIds.group_child_content_modern_c : LayoutIds.group_child_content_modern;
		groupLayoutRes = ctx.useAltLayout ? LayoutIds.group_content_modern_c : LayoutIds.group_content_modern;

		try {
			ThemeColors colors = new ThemeColors(ctx, theme, useWideLayout);
			showIndicator = colors.showIndicator;
			linkColor = colors.linkColor;
			titleColor = colors.titleColor;
			dividerRes = colors.dividerRes;
			int groupColor = colors.groupColor;
			int childColor = colors.childColor;

			tagColor = colors.isDark ? 0xFFE5EBF7 : 0xFF262B3F;
			tagTextColor = colors.isDark ? 0xFF1D1E20 : 0xFFA6ABC2;

			childBgSelected = DrawableFactory.createLayer(ctx,  ctx.useAltLayout ? DrawableIds.background_ech_c_elv : DrawableIds.background_ech_elv, childColor);
			childBg = DrawableFactory.createLayer(ctx, ctx.useAltLayout ? DrawableIds.background_ecf_c_elv : DrawableIds.background_ecf_elv, childColor);
			groupBgExpanded = DrawableFactory.createLayer(ctx,  ctx.useAltLayout ? DrawableIds.background_egh_c_elv : DrawableIds.background_egh_elv, groupColor);
			groupBg = DrawableFactory.createLayer(ctx, ctx.useAltLayout ? DrawableIds.background_egf_c_elv : DrawableIds.background_egf_elv, groupColor);

			// The pressed colour is titleColor with its HSV value raised by a fifth. For example,
			// a value of 0.5 becomes 0.6, and values that go past 1 are pinned to 1 by HSVToColor.
			float[] hsv = new float[3];
			Color.colorToHSV(titleColor, hsv);
			hsv[2] *= 1.2f;
			int pressedColor = Color.HSVToColor(hsv);
			removeIcon = DrawableFactory.createStateListDrawable(ctx, DrawableIds.circle_remove, titleColor, pressedColor);
			addIcon = DrawableFactory.createStateListDrawable(ctx, DrawableIds.circle_add, titleColor, pressedColor);
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// A position of -1 yields null. Any other bad index throws inside the try, is logged and
		// also yields null.
		if (groupPosition == -1)  return null;
		try {
			return (List) ((WordGroup) groups.get(groupPosition)).entries.get(childPosition);
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
			return null;
		}
	}

	@Override public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		// A recycled view is reused only when its tag is a ChildViewHolder; otherwise a new view
		// is inflated and set up once.
		ChildViewHolder holder = null;
		try {
			if (view != null && (view.getTag() instanceof ChildViewHolder))  holder = (ChildViewHolder) view.getTag();
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
		DictionaryActivity activity = this.activity;
		try {
			if (holder == null) {
				view = inflater.inflate(childLayoutRes, null);
				holder = new ChildViewHolder();
				holder.mainInnerView = view.findViewById(ViewIds.main_inner_view);
				holder.marginView = view.findViewById(ViewIds.margin_b_view);
				holder.topView = (TextView) view.findViewById(ViewIds.top_view);
				holder.bottomView = (TextView) view.findViewById(ViewIds.bottom_view);
				holder.tagsView = (SimpleOvalTagsView) view.findViewById(ViewIds.bottom_view_2);
				holder.spacingTopView = view.findViewById(ViewIds.view_spacing_top);

				// The setup below does not depend on the row's content, so it runs only for
				// freshly inflated views; the content is bound further down on every call.
				holder.topView.setTypeface(activity.otherLanguageTypeface);
				holder.topView.setGravity(activity.gravity);

				holder.topView.setLinkTextColor(linkColor);
				holder.bottomView.setLinkTextColor(linkColor);
				// With underlining off, the highlight shown when a link is pressed is made fully
				// transparent.
				if (!activity.underlineEnabled) {
					holder.bottomView.setHighlightColor(0x00000000);
					holder.topView.setHighlightColor(0x00000000);
				}
				holder.topView.setTextColor(linkColor);
				holder.bottomView.setTextColor(linkColor);

				holder.topView.setMovementMethod(LinkMovementMethod.getInstance());
				holder.bottomView.setMovementMethod(LinkMovementMethod.getInstance());

				holder.tagsView.setTagColor(tagColor);
				holder.tagsView.setTextColor(tagTextColor);
				holder.tagsView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));

				holder.tagsView.setOnTagClickListener(new TagClickListener(DictionaryExpandableAdapter.this));

				view.setTag(holder);
			}

			List child = (List) getChild(groupPosition, childPosition);
			// Sizes are reapplied on every bind from the activity's current font sizes, so a
			// recycled view follows any change to them.
			holder.topView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * activity.fontSize);
			holder.bottomView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * activity.englishFontSize);
			holder.tagsView.setTextSize(((int) (0.8f * activity.englishFontSize)));
			String topText = (String) child.get(0);
			if (topText == null) {
				holder.topView.setVisibility(View.GONE);
			} else {
				// With links on, words are marked by AppUtils.underlineWords and made clickable
				// through a SpanClickListener; otherwise the text is only transliterated.
				if(activity.linksEnabled) {
					 String text = AppUtils.underlineWords(topText);
					 holder.topView.setText(HighlightFactory.createLinkedText(new SpanClickListener(13, this), text, activity.underlineEnabled));
				}
				else {
					holder.topView.setText(activity.transliterate(topText));
				}
				holder.topView.setVisibility(View.VISIBLE);
			}
			// The first child has no top spacing; later children keep the space with INVISIBLE.
			holder.spacingTopView.setVisibility(childPosition == 0 ? View.GONE : View.INVISIBLE);
			// An entry holding only its top text shows neither the bottom text nor the tags.
			if (child.size() <= 1){
				holder.bottomView.setVisibility(View.GONE);
				holder.tagsView.setVisibility(View.GONE);
			} else {
				String s = (String) getGroup(groupPosition);
				// The group title picks the format: DEFINITION and EXAMPLE entries become smaller
				// definition text, and every other group becomes tags or a joined line.
				if (!("DEFINITION".equals(s) || "EXAMPLE".equals(s))) {
					if (!useWideLayout) {
						holder.bottomView.setVisibility(View.GONE);
						holder.tagsView.setVisibility(View.VISIBLE);
						ArrayList<String> tags = new ArrayList<>();
						// Items 1 to n become tags, each passed through
						// AppUtils.lowerCaseIfNotBlank; an entry of size 3 gives two tags.
						for (int i = 1; i < child.size(); i++) tags.add(AppUtils.lowerCaseIfNotBlank((String) child.get(i)));
						holder.tagsView.setTags(tags);
					} else {
						holder.bottomView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * activity.englishFontSize);
						holder.bottomView.setVisibility(View.VISIBLE);
						holder.tagsView.setVisibility(View.GONE);
						String anotherText = null;
						// With links on, the items are joined and made clickable through a
						// TagClickListener. Without links, they are joined with ", ", so "cold"
						// and "chilly" become "cold, chilly".
						if (activity.linksEnabled) {
							for (int i = 1; i < child.size(); i++) {
								if (anotherText == null) {
									anotherText = "" + AppUtils.lowerCaseIfNotBlank((String) child.get(i)) + "";
								} else {
									anotherText += "" + AppUtils.lowerCaseIfNotBlank((String) child.get(i)) + "";
								}
							}
							holder.bottomView.setText(HighlightFactory.createLinkedText(new TagClickListener(DictionaryExpandableAdapter.this), anotherText, activity.underlineEnabled));
						} else {
							for (int i = 1; i < child.size(); i++) {
								if (anotherText == null) {
									anotherText = AppUtils.lowerCaseIfNotBlank((String) child.get(i));
								} else {
									anotherText += ", " + AppUtils.lowerCaseIfNotBlank((String) child.get(i));
								}
							}
							holder.bottomView.setText(anotherText);
						}
					}
				} else {
					holder.bottomView.setVisibility(View.VISIBLE);
					holder.tagsView.setVisibility(View.GONE);
					holder.bottomView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.75f * activity.englishFontSize);
					String anotherText = null;
					if (activity.linksEnabled) {
						for (int i = 1; i < child.size(); i++) {
							if (anotherText == null) {
								 // A lone definition (entry size 2) gets no number; with more,
								 // each one is numbered from its index, so an entry of size 3
								 // yields "1. " and "2. " prefixes.
								 anotherText = (child.size() == 2 ? "" : (Integer.toString(i) + ". ")) + AppUtils.underlineWords((String) child.get(i));
							} else {
								anotherText += "" + Integer.toString(i) + ". " + AppUtils.underlineWords((String) child.get(i));
							}
						}
						holder.bottomView.setText(HighlightFactory.createLinkedText(new SpanClickListener(13, this), anotherText, activity.underlineEnabled));
					} else {
						// Without links, definitions are joined by newlines and not numbered, so
						// two definitions d1 and d2 give "d1\nd2".
						for (int i = 1; i < child.size(); i++) {
							if (anotherText == null) {
								anotherText = (String) child.get(i);
							} else {
								anotherText += "\n" + (String)child.get(i);
							}
						}
						holder.bottomView.setText(anotherText);
					}
				}
			}

			boolean color;
			// The last child gets the childBgSelected background and the others childBg. The
			// margin view takes up space (INVISIBLE) only after the last child, which leaves a gap
			// below the expanded group.
			View marginView = holder.mainInnerView;
			if (isLastChild) {
				// A new Drawable per row avoids attaching one Drawable instance to several views.
				marginView.setBackground(childBgSelected.getConstantState().newDrawable());
				color = true;
			} else {
				marginView.setBackground(childBg.getConstantState().newDrawable());
				color = false;
			}
			holder.marginView.setVisibility(color ? View.INVISIBLE : View.GONE);
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A position of -1 or a failing lookup yields zero children.
		if (groupPosition == -1)  return 0;
		try {
			return ((WordGroup) groups.get(groupPosition)).entries.size();
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
			return 0;
		}
	}

	@Override
	public Object getGroup(int position) {
		try {
			// A null list, a position past the end or -1 falls through to an empty title.
			if (groups != null && groups.size() > position && position != -1) {
				return ((WordGroup) groups.get(position)).title;
			}
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
		return "";
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override public long getGroupId(int position) {
		return position;
	}

	@Override
	public View getGroupView(int position, boolean isExpanded, View view, ViewGroup parent) {
		// A position of -1 returns no view at all.
		if (position == -1)  return null;
		GroupViewHolder holder = null;
		try {
			if (view != null && (view.getTag() instanceof GroupViewHolder))  holder = (GroupViewHolder) view.getTag();
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
		try {
			if (holder == null) {
				view = inflater.inflate(groupLayoutRes, null);
				holder = new GroupViewHolder();
				holder.mainInnerView = view.findViewById(ViewIds.main_group_inner_view);
				holder.titleView = (TextView) view.findViewById(ViewIds.title_text_view);
				holder.indicatorView = (ImageView) view.findViewById(ViewIds.indicator_view);
				holder.marginView = view.findViewById(ViewIds.margin_b_view);
				holder.dividerView = view.findViewById(ViewIds.divider);

				holder.titleView.setTextColor(titleColor);

				view.setTag(holder);
			}
			WordGroup wordGroup = (WordGroup) groups.get(position);
			boolean color;
			// The collapsed background and the trailing margin are used only when neither the
			// group's flag nor the list marks the group as expanded.
			if (!wordGroup.expanded && !isExpanded) {
				holder.mainInnerView.setBackground(groupBg.getConstantState().newDrawable());
				color = true;
			} else {
				holder.mainInnerView.setBackground(groupBgExpanded.getConstantState().newDrawable());
				color = false;
			}
			holder.dividerView.setBackgroundResource(dividerRes);
			holder.dividerView.setVisibility(showIndicator && (wordGroup.expanded || isExpanded) ? View.VISIBLE : View.GONE);
			holder.marginView.setVisibility(color ? View.INVISIBLE : View.GONE);

			// The flag is one-shot. It is cleared before expandGroup, because if it stayed set the
			// group would keep the expanded background and would be re-expanded each time it was
			// drawn collapsed.
			if (wordGroup.expanded) {
				wordGroup.expanded = false;
				if (!isExpanded)  ((ExpandableListView) parent).expandGroup(position);
				holder.indicatorView.setBackground(removeIcon.getConstantState().newDrawable());
			} else {
				if (isExpanded) {
					holder.indicatorView.setBackground(removeIcon.getConstantState().newDrawable());
				} else {
					holder.indicatorView.setBackground(addIcon.getConstantState().newDrawable());
				}
			}

			String name = wordGroup.title;
			if (name != null && name.trim().length() != 0) {
				// capitalize the first letter after a space or a dot
				char[] chars = name.toLowerCase(Locale.ENGLISH).toCharArray();
				boolean allowsUpperCase = true;
				for (int i = 0, len = chars.length; i < len; i++) {
					if (allowsUpperCase) {
						chars[i] = Character.toUpperCase(chars[i]);
					}
					char c = chars[i];
					allowsUpperCase = (c == ' ' || c == '.');
				}
				name = new String(chars);
			}
			holder.titleView.setText(name);
			holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.8f * activity.englishFontSize);
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
		return view;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, from getGroupId and getChildId.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void notifyDataSetChanged() {
		try {
			observers.notifyChanged();
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	@Override
	public void notifyDataSetInvalidated() {
		try {
			observers.notifyInvalidated();
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		try {
			observers.registerObserver(observer);
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		try {
			observers.unregisterObserver(observer);
		} catch (Exception e) {
			AppUtils.getStackTrace(e);
		}
	}
}
