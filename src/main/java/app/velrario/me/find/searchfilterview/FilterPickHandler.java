/*
 * Applies picked categories to the filter layout's shared params: each non-null category's type
 * picks the id field it sets and the tab label to refresh. After the loop the popup is closed and
 * the params change listener, if set, is called once with the updated params.
 */
package app.velrario.me.find.searchfilterview;

import app.velrario.me.find.type.BookCategory;

class FilterPickHandler implements OnCategoryPickListener {

	final FindFilterLayout	layout;

	FilterPickHandler(FindFilterLayout owner) {
		this.layout = owner;
	}

	@Override
	public void onPick(BookCategory... categorys) {

		for (BookCategory category : categorys) {
			if (category == null) {
				continue;
			}
			switch (category.getType()) {
			case TYPE_GRADE:
				layout.params.gradeId = category.getId();
				this.layout.filters.refreshGradeText();
				break;
			case TYPE_CONTENT:
				layout.params.contentId = category.getId();
				this.layout.filters.refreshContentText();
				break;
			case TYPE_LAN:
				layout.params.languageId = category.getId();
				this.layout.filters.refreshLanguageText();
				break;
			case TYPE_STYLE:
				layout.params.genreId = category.getId();
				this.layout.filters.refreshGenreText();
				break;
			default:
				break;
			}
		}
		this.layout.hideFilter();
		if (this.layout.paramsChangeListener != null) {
			this.layout.paramsChangeListener.onParamsChanged(this.layout.params);
		}
	}
}
