package com.evtator.mcfilter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

// Reads a local file into a single string, each line prefixed with "\r\n".
public class FileUtils {

	public static String readFile(File file) {
		try {
			BufferedReader br = new BufferedReader(new FileReader(file));

			String text = "";
			String sCurrentLine;
			while ((sCurrentLine = br.readLine()) != null) {
				text += "\r\n" + sCurrentLine;
			}

			br.close();

			return text;

		} catch (IOException e) {
			e.printStackTrace();

			return null;
		}
	}

}
