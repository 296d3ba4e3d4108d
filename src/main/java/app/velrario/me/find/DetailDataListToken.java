package app.velrario.me.find;

import app.velrario.me.find.type.DetailData;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 用来解析普通图书详情的泛型标记
 * 
 *
 */
final class DetailDataListToken extends TypeToken<List<DetailData>> {

}
