/*
 * Runs shell commands in one sh or su process and returns its exit code with everything it
 * printed. execCommand feeds the commands and a closing exit through stdin, drains stdout on the
 * calling thread and stderr on a helper thread, and only then waits for the exit code; readAll
 * turns each stream into text.
 */
package com.solteto.commonlib.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class ShellUtils {

    /**
     * The shell's exit code (-1 when it could not run), and what it wrote to stdout and stderr.
     */
    public static class CommandResult {
        /**
         * The value from waitFor, or -1 when the list is null or empty or an exception is thrown.
         */
        public int result;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }

    /**
     * Runs the commands one after another in one shell ("su" when isRoot, else "sh") and waits for
     * it to end.
     */
    public static CommandResult execCommand(List<String> commands, boolean isRoot) {
        if (commands == null || commands.isEmpty()) {
            return new CommandResult(-1, null, null);
        }
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped; each command goes out in the default charset with its
                // own newline.
                if (command != null) {
                    os.write(command.getBytes());
                    os.writeBytes("\n");
                }
            }
            // Without exit and closing stdin, the shell would keep reading input and waitFor would
            // not return.
            os.writeBytes("exit\n");
            os.flush();
            os.close();
            final Process shell = process;
            FutureTask<String> errTask = new FutureTask<String>(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return readAll(shell.getErrorStream());
                }
            });
            // Reading stderr on its own thread stops a shell that fills the stderr pipe from
            // blocking while this thread waits on stdout.
            new Thread(errTask).start();
            String out = readAll(process.getInputStream());
            String err = errTask.get();
            return new CommandResult(process.waitFor(), out, err);
        } catch (Exception e) {
            e.printStackTrace();
            return new CommandResult(-1, null, e.toString());
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        String line;
        while ((line = reader.readLine()) != null) {
            // Lines are joined by single newlines with no trailing one, so output "a\nb\n" becomes
            // "a\nb".
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(line);
        }
        reader.close();
        return sb.toString();
    }
}
