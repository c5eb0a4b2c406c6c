package com.rsa.tokenconverter.cli;

import com.rsa.tokenconverter.api.exceptions.ConversionException;
import com.rsa.tokenconverter.api.exceptions.DuplicateException;
import com.rsa.tokenconverter.api.exceptions.FormatException;
import com.rsa.tokenconverter.api.exceptions.IoException;
import com.rsa.tokenconverter.api.exceptions.TokenException;
import com.rsa.tokenconverter.api.exceptions.AuthenticationException;
import com.rsa.tokenconverter.api.TokenConverterFactory;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

/**
 * Token converter main class
 */
public class TokenConverter  {


    /**
     * Main converter
     * @param args CLI arguments
     */
    public static void main(String[] args)  {
        ConverterOptions opt = new ConverterOptions();

        int rc = 0;
        Properties cfg = new Properties();

        try {
            if((rc = opt.parse(args)) != 0) {
                opt.printUsage();
                throw new ExitException(rc);
            }

            if((rc = opt.configure(cfg)) == 0 && opt.hasInput()) {

                com.rsa.tokenconverter.api.TokenConverter conv = TokenConverterFactory.createConverter(cfg);
                if(conv == null) {
                    System.err.println(opt.messages.getString(messageKeys[2]));
                    rc = 9;
                }
                else {
                    String res = null;
                    if(opt.isQrOutput())
                        if(opt.hasPassword())
                            conv.writeFile(opt.inputFile(), opt.password(), opt.outputFile());
                        else 
                            conv.writeFile(opt.inputFile(), null, opt.outputFile());
                    else
                       if(opt.hasPassword()) 
                            res = conv.convert(opt.inputFile(), opt.password());
                        else 
                            res = conv.convert(opt.inputFile(), null);

                    if((res != null) && (res.length() > 0)) {
                        if(opt.isStdout()) 
                            System.out.println(res);
                        else {
                            PrintWriter writer = new PrintWriter(opt.outputFile(), outputCharset);
                            writer.println(res);
                            writer.flush();
                            writer.close();
                        }
                    }
                }
            }
            else {
                if(opt.hasInput())
                    opt.printUsage();
                throw new ExitException(rc);
            }
        }
        catch(ConversionException err) {
            System.err.println(opt.messages.getString(messageKeys[4]));
            rc = 5;
        }
        catch(AuthenticationException err) {
            System.err.println(opt.messages.getString(messageKeys[5]));
            rc = 8;
        }
        catch(DuplicateException err) {
            System.err.println(opt.messages.getString(messageKeys[0]));
            rc = 10;
        }
        catch(FormatException err) {
            System.err.println(opt.messages.getString(messageKeys[3]));
            rc = 7;
        }
        catch(IoException err) {
            System.err.println(opt.messages.getString(messageKeys[6]));
            rc = 6;
        }
        catch(TokenException err) {
            System.err.println(opt.messages.getString(messageKeys[2]));
            rc = 9;
        }
        catch(FileNotFoundException err)    {
            System.err.println(opt.messages.getString(messageKeys[1]));
            opt.printUsage();
            rc = 1;
        }
        catch(UnsupportedEncodingException err) {
            System.err.println(opt.messages.getString(messageKeys[0]));
            rc = 10;
        }
        catch(ExitException err){
            // rc already holds the exit code carried by the exception
        }
        catch(Exception err) {
            System.out.println(err.getMessage());
            rc = 9;
        }
        finally {
            if(opt.hasPassword())
                opt.wipePassword();
            opt.finish();
        }
        System.exit(rc);
    }


    /** XOR-decodes an obfuscated string literal */
    private static String decode(String txt) {
        char[] buf255 = txt.toCharArray();
        for(int i = 0, k = buf255.length; i < k; i++) 
            switch(i%5){
                case 0:
                    buf255[i] ^= 0x26;  
                break;
                case 1:
                    buf255[i] ^= 0x7c;
                break;
                case 2:
                    buf255[i] ^= 0x51;
                break;
                case 3:
                    buf255[i] ^= 0x1b;
                break;
                default:
                    buf255[i] ^= 0x08;
                break;
            }
        return (new String(buf255)).intern();
    }

    /** Default output charset */
    private static final String outputCharset = decode(">-+5\u0010$9");

    private static final String[] messageKeys = {decode("\u000E'\u0007\u0013\u001Dp<%\u0018+-\"\u001Cy\u0013\u0004\nw&?g?2=\u001E\u0014}0e\u00158\"+\u001B"),
    decode("\u000E'\u0007\u0013\u001Dp<%\u0018+-\"\u001Cy\u0013\u0004\nw&?g?2=\u001E\u0014}0e)=/x\u00190"), 
    decode("\u000E'\u0007\u0013\u001Dp<%\u0018+-\"\u001Cy\u0013\u0004\nw&?g?2=\u001E\u0014}!=\"#$!\u00043#+'"),
    decode("\u000E'\u0007\u0013\u001Dp<%\u0018+-\"\u001Cy\u0013\u0004\nw&?g?2=\u001E\u0014}.!'q*$&\u000F!*)"), 
    decode("\u000E'\u0007\u0013\u001Dp<%\u0018+-\"\u001Cy\u0013\u0004\nw&?g?2=\u001E\u0014}0!0#!'\t,<5"), 
    decode("\u000E'\u0007\u0013\u001Dp<%\u0018+-\"\u001Cy\u0013\u0004\nw&?g?2=\u001E\u0014}+?)%(4\u000E'\u0007\u001E\u001Cu:\u0010-\u00190?t\u0015 -64=%\r$69\u001C{\u0012\u00034[9H"), 
    decode("\u000E'\u0007\u0013\u001Dp<%\u0018+-\"\u001Cy\u0013\u0004\nw&?g?2=\u001E\u0014}3'q\u001B&%\n\u001A"), };
}
