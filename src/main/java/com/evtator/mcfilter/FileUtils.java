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

			String list = "";
			String sCurrentLine;
			while ((sCurrentLine = br.readLine()) != null) {
				list += "\r\n" + sCurrentLine;
			}

			br.close();

			return list;

		} catch (IOException e) {
			e.printStackTrace();

			return null;
		}
	}

}
