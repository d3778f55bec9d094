/*
 * Reads and writes whole text files and creates directories from string paths. Writing deletes any
 * existing file, builds missing parent directories recursively, then writes UTF-8 text. Reading
 * joins lines with newline characters. Stream errors are printed and not rethrown, and the streams
 * are closed through IOStreamHelper.
 */
package com.obvenex.shengqi.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * 文件工具类
 * 
 */
public class FileUtil {

	/**
	 * 删除尚未实现，不删除任何文件
	 * 
	 * @Title: delete
	 * @return boolean 始终返回false
	 * @throws
	 */
	public static boolean delete(String path) {
		File f = new File(path);
		if (!f.exists()) {
		}
		return false;
	}

	/**
	 * 文件是否已存在
	 * 
	 * @Title:
	 * @param path
	 * @return
	 * @return boolean
	 * 
	 */

	public static boolean exists(String path) {

		// A null path is reported as absent rather than passed to File, whose constructor throws
		// on null.
		if (path == null) {
			return false;
		} else {
			return new File(path).exists();
		}

	}

	public static String readTxtFile(String strFilePath) {
		String path = strFilePath;
		String content = ""; // 文件内容字符串
		InputStream instream = null;
		InputStreamReader inputreader = null;
		BufferedReader buffreader = null;
		// 打开文件
		File file = new File(path);

		// Returns null only for a missing path. A directory gives the empty string, and a read
		// error gives the lines read before it.
		if (!file.exists()) {
			return null;
		}

		// 如果path是传递过来的参数，可以做一个非目录的判断
		if (file.isDirectory()) {
			System.out.println("strFilePath is dir!");
		} else {

			try {
				instream = new FileInputStream(file);
				if (instream != null) {
					// No charset is given, so the platform default charset decodes the bytes,
					// while writeTxtFile encodes UTF-8.
					inputreader = new InputStreamReader(instream);
					buffreader = new BufferedReader(inputreader);

					String line;
					// 分行读取
					while (( line = buffreader.readLine()) != null) {
						// Every line, the last one included, gets a trailing "\n", so a file
						// holding "a\r\nb" reads back as "a\nb\n".
						content += line + "\n";
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {

				IOStreamHelper.close(buffreader, inputreader, instream);

			}

		}
		return content;
	}

/**
 * 将指定字符串写入指定文本
 * @Title: writeTxtFile 
 * @param strContent 要写入的字符串
 * @param strFilePath 文本路径
 * @return boolean 始终返回true
 * @throws
 */
	public static boolean writeTxtFile(String strContent, String strFilePath) {
		// 需要改进的地方
		// 1、改用批量写入方式，写入方式不变，均进行append方式写入
		// 2、不用每次创建一个文件输出流
		File file = new File(strFilePath);
		// Deleting first means the append-mode stream below starts on an empty file, so each call
		// replaces the content.
		if (file.exists()) {
			file.delete();
		}
		// The result is ignored. If the directories cannot be made, opening the stream throws, and
		// the exception is only printed.
		FileUtil.makeParentDir(file.getParentFile());
		BufferedWriter fileWriter = null;
		try {

			fileWriter = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(file, true), "UTF-8"));
			fileWriter.append(strContent);
			fileWriter.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOStreamHelper.close(fileWriter);
		}
		return true;
	}

	

	/**
	 * Works from the top down: it recurses to the parent first and calls mkdir only once every
	 * ancestor exists. It returns false as soon as one level cannot be made.
	 */
	private static boolean makeParentDir(File directory) {
		// 相对路径没有父目录，视为当前目录已存在
		if (directory == null) {
			return true;
		}
		if (directory.exists()) {
			return true;
		} else {
			if (FileUtil.makeParentDir(directory.getParentFile())) {
				return directory.mkdir();
			}
			return false;
		}
	}
	/**
	 * 根据指定的路径创建目录
	 * @Title: mkdir 
	 * @param path
	 * @return void
	 */
	public static void mkdir(String path) {
		File file = new File(path);
		if(!file.exists()){
			// Creates only the last level, so a missing parent makes this fail without notice,
			// unlike the recursive makeParentDir.
			file.mkdir();
		}
		
	}

}
