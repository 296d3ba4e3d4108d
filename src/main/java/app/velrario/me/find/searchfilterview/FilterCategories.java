/*
 * Holds the grade, content, language and genre category lists taken from keyed data, and keeps
 * four tab labels in step with the ids selected in a SearchBookParams. setCategories splits the
 * keyed blocks and tags each BookCategory with its type, then refreshes the labels. Each
 * setXxxText method refreshes one label as soon as its TextView is attached. Id lookups scan the
 * matching list and give null when nothing matches, and the list getters give an empty list
 * instead of null. Content, language and genre refreshes read the selected id straight from
 * params, so params must be set before their TextViews are attached.
 */
package app.velrario.me.find.searchfilterview;

import android.text.TextUtils;
import android.widget.TextView;

import app.velrario.me.find.type.BookCategory;
import app.velrario.me.find.type.CategoryListData;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class FilterCategories {

	private List<BookCategory>	gradeCategories;
	private List<BookCategory>	contentCategories;
	private List<BookCategory>	languageCategories;
	private List<BookCategory>	genreCategories;
	private TextView			gradeText;
	private TextView			contentText;
	private TextView			languageText;
	private TextView			genreText;
	private SearchBookParams	params;
	
	public FilterCategories() {
		super();
	}

	/**
	 * Routes each keyed block to its list by key and ignores unknown keys; a later block with the
	 * same key replaces the earlier one, and a key missing from the input leaves that list as it
	 * was.
	 */
	private void assignCategories(List<CategoryListData> list) {
		for (CategoryListData data : list) {
			String key = data.getKey();
			if("grade".equals(key)){
				gradeCategories = toGradeList(data);
			} else if("content".equals(key)){
				contentCategories = toContentList(data);
			} else if("language".equals(key)){
				languageCategories = toLanguageList(data);
			} else if("genre".equals(key)){
				genreCategories = toGenreList(data);
			}
		}
	}

	/**
	 * Returns the first category whose id matches, or null for a null collection or no match; with
	 * duplicate ids the earliest one wins.
	 */
	public BookCategory findById(Collection<BookCategory> categorys, int id) {
		if (categorys != null) {
			for (BookCategory category : categorys) {
				if (category.getId() == id) {
					return category;
				}
			}
		}
		return null;
	}

	public BookCategory getContentById(int id) {
		return this.findById(contentCategories, id);
	}

	public List<BookCategory> getContentList() {
		return orEmpty(contentCategories);
	}

	public BookCategory getGenreById(int id) {
		return this.findById(genreCategories, id);
	}

	public List<BookCategory> getGenreList() {
		return orEmpty(genreCategories);
	}

	public BookCategory getGradeById(int id) {
		return this.findById(gradeCategories, id);
	}

	public List<BookCategory> getGradeList() {
		return orEmpty(gradeCategories);
	}

	public BookCategory getLanguageById(int id) {
		return this.findById(languageCategories, id);
	}

	public List<BookCategory> getLanguageList() {
		return orEmpty(languageCategories);
	}

	/**
	 * Hands back the same list, not a copy, so callers see later changes to it; null becomes the
	 * shared immutable empty list.
	 */
	public List<BookCategory> orEmpty(List<BookCategory> categorys) {
		return categorys == null ? Collections.<BookCategory> emptyList() : categorys;
	}

	/**
	 * Shows the selected category's label, or a fixed fallback text when that label is empty. When
	 * the id matches nothing, for example -1 for no selection, the TextView keeps what it showed
	 * before.
	 */
	public void refreshContentText() {
		BookCategory category = this.getContentById(this.params.contentId);
		if (category != null) {
			String text = category.getLabel();
			if (this.contentText != null && !TextUtils.isEmpty(text)) {
				this.contentText.setText(text);
			} else if (this.contentText != null) {
				this.contentText.setText("\u5185\u5bb9");
			}
		}
	}

	public void refreshGenreText() {
		BookCategory category = getGenreById(this.params.genreId);
		if (category != null) {
			String text = category.getLabel();
			if (this.genreText != null && !TextUtils.isEmpty(text)) {
				this.genreText.setText(text);
			} else if (this.genreText != null) {
				this.genreText.setText("\u7c7b\u578b");
			}
		}
	}

	/**
	 * Unlike the other three refresh methods, this one returns early when no params are set.
	 */
	public void refreshGradeText() {
		if (this.params == null) {
			return;
		}
		BookCategory category = this.getGradeById(this.params.gradeId);
		if (category != null) {
			String text = category.getLabel();
			if (this.gradeText != null && !TextUtils.isEmpty(text)) {
				this.gradeText.setText(text);
			} else if (this.gradeText != null) {
				this.gradeText.setText("\u5e74\u7ea7");
			}
		}
	}

	public void refreshLanguageText() {
		BookCategory category = getLanguageById(this.params.languageId);
		if (category != null) {
			String text = category.getLabel();
			if (this.languageText != null && !TextUtils.isEmpty(text)) {
				this.languageText.setText(text);
			} else if (this.languageText != null) {
				this.languageText.setText("\u8bed\u8a00");
			}
		}
	}
	
	/**
	 * A null or empty list is ignored, so earlier categories and labels stay; labels are refreshed
	 * only once params exist.
	 */
	public void setCategories(List<CategoryListData> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		
		assignCategories(list);
		if (params != null) {
			refreshGradeText();
			refreshContentText();
			refreshLanguageText();
			refreshGenreText();
		}
	}
	
	/**
	 * Attaching the view refreshes it at once, so it shows a selection made before the view was
	 * set.
	 */
	public void setContentText(TextView contentText) {
		this.contentText = contentText;
		this.refreshContentText();
	}

	public void setGenreText(TextView genreText) {
		this.genreText = genreText;
		this.refreshGenreText();
	}

	public void setGradeText(TextView gradeText) {
		this.gradeText = gradeText;
		this.refreshGradeText();
	}

	public void setLanguageText(TextView languageText) {
		this.languageText = languageText;
		this.refreshLanguageText();
	}

	public void setParams(SearchBookParams params) {
		this.params = params;
	}

	/**
	 * Tags every item TYPE_GRADE in place, so FilterPickHandler routes a pick from this list to
	 * gradeId. An empty list becomes null, which getGradeList turns back into an empty list.
	 */
	private List<BookCategory> toGradeList(CategoryListData orgData) {
		List<BookCategory> list = orgData.getData();
		if(list!=null&&!list.isEmpty()){
			for(BookCategory bc : list){
				bc.setType(BookCategory.Type.TYPE_GRADE);
			}
		}else{
			list = null;
		}
		return list;
	}

	/**
	 * Same as toGradeList, tagging items TYPE_CONTENT, which the pick handler maps to contentId.
	 */
	private List<BookCategory> toContentList(CategoryListData orgData) {
		List<BookCategory> list = orgData.getData();
		if(list!=null&&!list.isEmpty()){
			for(BookCategory bc : list){
				bc.setType(BookCategory.Type.TYPE_CONTENT);
			}
		}else{
			list = null;
		}
		return list;
	}

	/**
	 * Same as toGradeList with TYPE_LAN, which the pick handler maps to languageId.
	 */
	private List<BookCategory> toLanguageList(CategoryListData orgData) {
		List<BookCategory> list = orgData.getData();
		if(list!=null&&!list.isEmpty()){
			for(BookCategory bc : list){
				bc.setType(BookCategory.Type.TYPE_LAN);
			}
		}else{
			list = null;
		}
		return list;
	}
	
	/**
	 * Same as toGradeList with TYPE_STYLE, which the pick handler maps to genreId.
	 */
	private List<BookCategory> toGenreList(CategoryListData orgData) {
		List<BookCategory> list = orgData.getData();
		if(list!=null&&!list.isEmpty()){
			for(BookCategory bc : list){
				bc.setType(BookCategory.Type.TYPE_STYLE);
			}
		}else{
			list = null;
		}
		return list;
	}
}
