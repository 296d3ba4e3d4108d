package app.velrario.me.find;

import app.velrario.me.find.type.BookCategory;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 用来辅助解析分类当中的数据的泛型标记
 * 
 *
 */
final class BookCategoryListToken extends TypeToken<List<BookCategory>> {

}
