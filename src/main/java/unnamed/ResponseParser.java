/*
 * Turns JSON response text into a Response with its numeric status code, the matching Status and
 * the nested data object, or null when input is empty or unparsable.
 */
package unnamed;

import android.util.Log;

import org.json.JSONObject;

public class ResponseParser
{
	public enum Status
	{
		STATUS_SUCCESS,
		STATUS_UNSUCCESS,
		STATUS_NEED_LOGIN,
		NONE;
	}

	public final class Response
	{

		public int code = 0;
		public Status status = Status.NONE;
		public JSONObject data = null;

	}

	public static Response parse(String responseText)
	{
		if(responseText == null || responseText.equals(""))
		{
			return null;
		}
		Response response;
		try 
		{ 
			JSONObject jsonObject = new JSONObject(responseText);
			// Response is a non-static inner class, so an outer ResponseParser instance is built
			// just to create it.
			response = new ResponseParser().new Response();
			response.code = jsonObject.optInt(JsonKeys.statusKey);
			response.data = jsonObject.optJSONObject(JsonKeys.dataKey);

			switch(response.code)
			{
			// Codes outside 1 to 3 map to NONE, including a missing status key, which optInt reads
			// as 0.
			default : case 0: response.status = Status.NONE; break;
			case 1: response.status = Status.STATUS_SUCCESS; break;
			case 2: response.status = Status.STATUS_UNSUCCESS; break;
			case 3: response.status = Status.STATUS_NEED_LOGIN; break;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e("ANS_LOG", ResponseParser.class.getPackage() + " . " + ResponseParser.class.getName() + "| extra : " + responseText);
			// Malformed JSON is logged and yields null.
			response = null;
		}

		return response;
	}
}
