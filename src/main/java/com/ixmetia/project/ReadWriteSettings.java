/*
 * Stores and reads short text values in the app's private files through Context. WriteSettings
 * replaces a file's content, ReadSettings returns all of it, and ReadSettingsSimple returns at
 * most its first 255 characters; each handles its own exceptions instead of throwing them.
 */
package com.ixmetia.project;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class ReadWriteSettings 
{
	public ReadWriteSettings()
	{
		
	}

	public void WriteSettings(Context context,String data,String nom_fichier)
	{	
		FileOutputStream fOut = null;
		OutputStreamWriter osw = null;
		
		try
		{	
			// Deleting first makes the append-mode open start from an empty file, so the write
			// replaces the old content instead of adding to it.
			context.deleteFile(nom_fichier);
			fOut = context.openFileOutput(nom_fichier,Context.MODE_APPEND);
			osw = new OutputStreamWriter(fOut); 
			osw.write(data);
			osw.flush();
		}	
		catch(Exception e)
		{   
			e.printStackTrace();  
		}
		
		finally
		{        
			try
			{ 
				if (osw != null) osw.close();    
				if (fOut != null) fOut.close();  
			}   
			catch (IOException e)   
			{    
				e.printStackTrace();    
			}
		}
	}

	public String ReadSettings(Context context,String nom_fichier)
	{
		InputStream instream = null;
		try 
		{
			instream = context.openFileInput(nom_fichier);
		} catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		}
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		
		// A missing file leaves content empty, so the result is "" rather than null; only a
		// failure while reading returns null.
		if (instream != null) 
		{
		    try 
		    {
				int i = instream.read();
				while (i != -1)
				{
				    content.write(i);
				    i = instream.read();
				}
				instream.close();
			} 
		    catch (IOException e) 
		    {
				e.printStackTrace();
				return null;
			}
		}
		
		return content.toString();
	}

	public String ReadSettingsSimple(Context context,String file)
	{
		char[] inputBuffer = new char[255];
		String data = null;
		try
		{
		    FileInputStream  fIn = context.openFileInput(file);
		    InputStreamReader isr = new InputStreamReader(fIn);
		    // A single read of up to 255 chars; on an empty file nb is -1, the String constructor
		    // throws, and the method returns null.
		    int nb = isr.read(inputBuffer);
		    data = new String(inputBuffer, 0, nb);
		    isr.close();
		}
		catch (Exception e)
		{   
		}
		return data;
	}

}
