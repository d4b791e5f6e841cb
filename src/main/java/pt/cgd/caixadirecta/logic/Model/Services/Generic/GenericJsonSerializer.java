/*
 * Converts models to and from JSON with Jackson for the REST services. Each call builds its own
 * ObjectMapper, so no mapper configuration is shared between calls.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Generic;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.MappingJsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.analytics.tracking.android.Log;

import java.io.IOException;
import java.io.StringWriter;

import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class GenericJsonSerializer {

	public static String serialize(Object obj)
			throws JsonGenerationException, JsonMappingException, IOException {
		StringWriter sw = new StringWriter();
		ObjectMapper mapper = new ObjectMapper();
		MappingJsonFactory jsonFactory = new MappingJsonFactory();
		JsonGenerator jsonGenerator = jsonFactory.createGenerator(sw);
		// The output goes through a generator into the StringWriter, whose buffer is returned as
		// the JSON text.
		mapper.writeValue(jsonGenerator, obj);
		sw.close();
		return sw.toString();
	}

	public static Object deserialize(String objInput, Class<?> classType)
			throws JsonParseException, JsonMappingException, IOException { 
		 Object o;
		 try {
		 	ObjectMapper mapper = new ObjectMapper();
		 	// Reply fields that have no matching property are skipped instead of failing the whole
		 	// parse.
		 	mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		 	o = mapper.readValue(objInput, classType);
		 } catch(Exception e) {
		 	if(!AppSettingsUrl.isReleaseBuild) {
		 		Log.e(e);
		 	}
		 	// Any failure, such as a null, empty or malformed input, yields null instead of an
		 	// exception. Callers therefore see a null gOut, and the cause is logged only outside
		 	// release builds.
		 	o = null;
		 }
		return o;
	}
}
