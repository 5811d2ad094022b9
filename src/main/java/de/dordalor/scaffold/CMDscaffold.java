/*
 * Lets a player with the scaffold.use permission switch scaffolding on or off by toggling their
 * UUID in the shared Main.scaffoldUsers list, which ScaffoldListener checks on every move;
 * everyone else gets a configured refusal message.
 */
package de.dordalor.scaffold;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDscaffold implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (sender instanceof Player) {

            Player p = (Player) sender;

            if(p.hasPermission("scaffold.use")){

                toggleScaffold(p);

            }else {

                p.sendMessage(Main.noperms);

            }

        }else {

            sender.sendMessage(Main.consolesender);

        }

        // Returning true in every case keeps Bukkit from also sending the command's usage text.
        return true;

    }

    private void toggleScaffold(Player p){

        // A listed UUID is removed and an absent one added, so repeated calls alternate.
        if(Main.scaffoldUsers.contains(p.getUniqueId())){

            Main.scaffoldUsers.remove(p.getUniqueId());
            p.sendMessage(Main.disabled);

        }else {

            Main.scaffoldUsers.add(p.getUniqueId());
            p.sendMessage(Main.enabled);

        }

    }

}
