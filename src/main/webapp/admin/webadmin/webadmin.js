// Scripts of the per-application admin pages.

function openHelpWindow(url, name) {
    window.open(url, "help", "width=760,height=560,resizable=yes,scrollbars=yes");
}
