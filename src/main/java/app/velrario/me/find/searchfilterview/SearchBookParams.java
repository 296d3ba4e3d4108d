/*
 * Search state for the find screen: the current page, four selected filter ids where -1 means
 * none, and the query key names, which buildUrl turns into a request URL. Remote mode uses a fixed
 * find endpoint plus the shared static keywords; otherwise the stored url is used, without
 * keywords.
 */
package app.velrario.me.find.searchfilterview;

import app.velrario.me.common.utils.EduUrls;

import java.io.Serializable;

import org.apache.http.message.BasicNameValuePair;

public class SearchBookParams implements Serializable {

	/**
	 * Static, so one keyword string is shared by every instance.
	 */
	public static String keywords = "";

	public int		page		= 1;
	public int		gradeId		= -1;
	public int		contentId	= -1;
	public int		languageId	= -1;
	public int		genreId		= -1;
	
	public String	gradeKey	= "grade";
	public String	contentKey	= "content";
	public String	languageKey	= "language";
	public String	genreKey	= "genre";
	
	private String	url			= null;
	private boolean	remote		= true;

	public SearchBookParams(boolean remoteSearch, String url) {
		this.remote = remoteSearch;
		this.url = url;
	}

	/**
	 * Unset ids are sent as empty values rather than left out; for example gradeId 3 with the rest
	 * -1 gives the pairs grade "3", content "", language "" and genre "", then page and a fixed
	 * pageCount of 10.
	 */
	public String buildUrl() {
		if (remote) {
			return EduUrls.getUrlAppendPath(EduUrls.FIND_FILTER_LISET_URL, 
					new BasicNameValuePair("keywords",keywords),new BasicNameValuePair(gradeKey, gradeId == -1 ? "" : ("" + gradeId)), 
					new BasicNameValuePair(contentKey,contentId == -1 ? "" : ("" + contentId)),
					new BasicNameValuePair(languageKey,languageId == -1 ? "" : ("" + languageId)), 
					new BasicNameValuePair(genreKey,genreId == -1 ? "" : ("" + genreId)), 
					new BasicNameValuePair("page", Integer.toString(page)), 
					new BasicNameValuePair("pageCount", "10")); 
		} else {
			return EduUrls.getUrlAppendPath(this.url, 
					new BasicNameValuePair(gradeKey, gradeId == -1 ? "" : ("" + gradeId)), 
					new BasicNameValuePair(contentKey,contentId == -1 ? "" : ("" + contentId)),
					new BasicNameValuePair(languageKey,languageId == -1 ? "" : ("" + languageId)), 
					new BasicNameValuePair(genreKey,genreId == -1 ? "" : ("" + genreId)), 
					new BasicNameValuePair("page", Integer.toString(page)), 
					new BasicNameValuePair("pageCount", "10"));
		}
	}

	public void setUrl(String url){
		this.url = url;
	}
	
	public void resetPage() {
		this.page = 1;
	}

	/**
	 * Makes a reload start from the first page; the picked filters stay, as their tabs still show
	 * them.
	 */
	public void clearParams() {
		resetPage();
	}

	public boolean isFirstPage() {
		return this.page == 1;
	}

	public void nextPage() {
		this.page = this.page + 1;
	}
}
